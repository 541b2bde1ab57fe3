/*
 * Contract for a media backend: set configuration and a listener, probe or open sources into
 * sessions, query status, and release.
 */
package unnamed;

public interface MediaBackend {
    void configure(DecoderConfig decoderConfig);
    CryptoType getStatus(DrmSession decoderSession);
    DrmSessionReference probe(MediaSourceRequest mediaSourceRequest);
    DrmSession open(MediaSourceRequest mediaSourceRequest) throws DrmSessionException;
    void release();
    void setListener(PlayerListener playerListener);
}
