// Stand-in for media3 DrmSessionReference (not in this repository): a preacquired DRM session.
package unnamed;

public class DrmSessionReference {
}
