// Stand-in for a media3 codec adapter factory (not in this repository): makes codec adapters.
package unnamed;

public final class MediaCodecFactory implements MediaBackend {
    public final Object owner;
    public PlayerListener playerListener;
    public DecoderConfig config;

    public MediaCodecFactory(Object owner) {
        this.owner = owner;
    }

    @Override
    public void configure(DecoderConfig decoderConfig) {
        this.config = decoderConfig;
    }

    /** A fresh handle for each request; nothing is pooled here. */
    @Override
    public CryptoType getStatus(DrmSession decoderSession) {
        return new CryptoType();
    }

    @Override
    public DrmSessionReference probe(MediaSourceRequest mediaSourceRequest) {
        return null;
    }

    @Override
    public DrmSession open(MediaSourceRequest mediaSourceRequest) throws DrmSessionException {
        throw new DrmSessionException(new UnsupportedOperationException("No sessions in this stand-in"));
    }

    @Override
    public void release() {
    }

    @Override
    public void setListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }
}
