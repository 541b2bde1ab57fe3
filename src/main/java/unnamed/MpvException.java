package unnamed;

/** A libmpv call that returned an error code. */
public class MpvException extends RuntimeException {
    /**
     * Unchecked, so native call sites can throw it without declaring it.
     */
    public MpvException(String message) {
        super(message);
    }
}
