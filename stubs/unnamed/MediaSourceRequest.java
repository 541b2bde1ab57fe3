// Stand-in for media3 DrmSessionEventListener.EventDispatcher (not in this repository): the event dispatcher a DRM session is acquired for.
package unnamed;

public class MediaSourceRequest {
}
