package unnamed;

/** The demuxer's forward and back cache limits in bytes. */
public final class CacheRange {
    public final long maxBytes;
    public final long maxBackBytes;

    public CacheRange(long maxBytes, long maxBackBytes) {
        this.maxBytes = maxBytes;
        this.maxBackBytes = maxBackBytes;
    }

    @Override
    public String toString() {
        // Both limits are printed in bytes.
        return "CacheRange(maxBytes=" + maxBytes + ", maxBackBytes=" + maxBackBytes + ")";
    }
}
