package unnamed;

/**
 * Contract for a media backend: configure, probe or open a source, query session status, then
 * release.
 */
public interface MediaBackend {
    void configure(DecoderConfig decoderConfig);
    a9 getStatus(DecoderSession decoderSession);
    DecoderOutput probe(MediaSourceRequest mediaSourceRequest);
    DecoderSession open(MediaSourceRequest mediaSourceRequest) throws g9;
    void release();
    void setListener(PlayerListener playerListener);
}
