// Stand-in for media3 DrmSession (not in this repository): an open DRM session.
package unnamed;

public interface DecoderSession {
}
