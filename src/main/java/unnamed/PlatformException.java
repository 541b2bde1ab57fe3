package unnamed;

/**
 * An error envelope decoded from the other side of a channel.
 */
public final class PlatformException extends RuntimeException {
    public final String code;
    public final Object details;

    /**
     * The argument order is details, code, message, which differs from the field order.
     */
    public PlatformException(Object details, String code, String message) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
