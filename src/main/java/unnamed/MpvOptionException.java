package unnamed;

/** An mpv option that libmpv refused. */
public final class MpvOptionException extends MpvException {
    /**
     * A subtype of MpvException, so handlers that catch MpvException also catch refused options.
     */
    public MpvOptionException(String message) {
        super(message);
    }
}
