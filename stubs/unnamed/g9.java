// Stand-in for media3 DrmSession.DrmSessionException (not in this repository): a DRM session could not be opened.
package unnamed;

public class g9 extends Exception {
    public g9(Throwable cause) {
        super(cause);
    }
}
