package unnamed;

/** A billing error sent to Dart as its code n, message o and details p. */
public final class BillingError extends RuntimeException {
    public final String n;
    public final String o;
    public final Object p;

    public BillingError(String code, String message, Object details) {
        // The message also goes to the superclass, so getMessage and logs show it as well as o.
        super(message);
        this.n = code;
        this.o = message;
        this.p = details;
    }
}
