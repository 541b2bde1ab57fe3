// Stand-in for media3 DrmSessionEventListener.EventDispatcher (not in this repository): where DRM session events go.
package unnamed;

public class DecoderEvents {
}
