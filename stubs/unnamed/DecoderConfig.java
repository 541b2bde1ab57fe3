// Stand-in for media3 DrmSessionManager setup (not in this repository): what a DRM session manager is prepared with.
package unnamed;

public class DecoderConfig {
}
