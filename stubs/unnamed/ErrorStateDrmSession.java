// Stand-in for media3 ErrorStateDrmSession (not in this repository): a DRM session that has already failed.
package unnamed;

public final class ErrorStateDrmSession extends DrmSession {
    public final DecoderSessionException error;

    public ErrorStateDrmSession(DecoderSessionException error) {
        this.error = error;
    }
}
