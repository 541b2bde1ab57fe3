// Stand-in for media3 DrmSession.DrmSessionException (not in this repository): a DRM session failed, with its error code.
package unnamed;

public class DecoderSessionException extends Exception {
    public final int errorCode;

    public DecoderSessionException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
