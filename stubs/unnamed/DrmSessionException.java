// Stand-in for media3 DrmSession.DrmSessionException (not in this repository): a DRM session could not be opened.
package unnamed;

public class DrmSessionException extends Exception {
    public DrmSessionException(Throwable cause) {
        super(cause);
    }
}
