// Stand-in for media3 DrmSession (not in this repository): an open session; as a MediaBackend key it also carries the output's encoding and tunneling.
package unnamed;

public abstract class DrmSession {
    public int encoding;
    public boolean tunneling;
}
