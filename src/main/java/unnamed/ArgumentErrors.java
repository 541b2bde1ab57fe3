package unnamed;

/** Throws for a bad argument. */
public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    /**
     * Always throws IllegalArgumentException with the message and never returns normally.
     */
    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }
}
