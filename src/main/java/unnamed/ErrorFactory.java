package unnamed;

/** Builds the error value a ResultChannel reports. */
public interface ErrorFactory {
    /**
     * The order is details, code, message, not the code-first order of MethodChannel error
     * replies.
     */
    Object build(Object details, String code, String message);
}
