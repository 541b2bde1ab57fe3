package unnamed;

/** Listener of indexed events. */
public interface Target {
    /**
     * Receives the event's index together with the two handles it involves.
     */
    void onEvent(int index, Handle first, Handle second);
}
