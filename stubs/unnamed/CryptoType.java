// Stand-in for media3 DRM crypto type (not in this repository): the crypto type of a DRM session.
package unnamed;

public class CryptoType {
    /** Lets go of the session. */
    public void release() {
    }
}
