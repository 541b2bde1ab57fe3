package unnamed;

/**
 * Receives text messages.
 */
public interface MessageSink {
    /** Sends the message; target may name a receiver, or be null. */
    void send(Object target, String message);

    /**
     * The message goes out with a null target.
     */
    default void invoke(String message) {
        send(null, message);
    }
}
