// Stand-in for media3 ErrorStateDrmSession (not in this repository): a DRM session that has already failed.
package unnamed;

public final class FailedDecoderSession extends DecoderSession {
    public final DecoderSessionException error;

    public FailedDecoderSession(DecoderSessionException error) {
        this.error = error;
    }
}
