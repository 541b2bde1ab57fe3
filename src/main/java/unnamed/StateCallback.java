package unnamed;

/** Told that a state changed. */
public interface StateCallback {
    /**
     * Takes no arguments, so the callee reads the new state itself.
     */
    void invoke();
}
