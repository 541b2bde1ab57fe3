package unnamed;

/** Unchecked exception that carries a message and a cause. */
public class BaseException extends RuntimeException {
    public BaseException(String message, Throwable cause) {
        // Unchecked, so callers need not declare it.
        super(message, cause);
    }
}
