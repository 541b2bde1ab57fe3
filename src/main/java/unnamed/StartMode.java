package unnamed;

/**
 * How a coroutine starts: dispatched, lazily, atomically, or in the caller's frame.
 */
public enum StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    /**
     * True for LAZY only; DEFAULT, ATOMIC and UNDISPATCHED give false.
     */
    public boolean isLazy() {
        return this == LAZY;
    }
}
