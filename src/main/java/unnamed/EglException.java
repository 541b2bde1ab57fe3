package unnamed;

/** An EGL call of the subtitle GL thread failed. */
public final class EglException extends RuntimeException {
    public EglException(String message) {
        // Unchecked, so EGL failures propagate without throws clauses.
        super(message);
    }
}
