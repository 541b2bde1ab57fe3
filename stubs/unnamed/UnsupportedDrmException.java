// Stand-in for media3 UnsupportedDrmException (not in this repository): DRM is not supported here.
package unnamed;

public class UnsupportedDrmException extends Exception {
}
