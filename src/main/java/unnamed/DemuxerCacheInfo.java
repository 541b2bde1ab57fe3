package unnamed;

/** The demuxer cache's estimated byte rate and, when asked for, its limits. */
public final class DemuxerCacheInfo {
    public final long bytesPerSecond;
    public final CacheRange range;

    public DemuxerCacheInfo(long bytesPerSecond, CacheRange range) {
        this.bytesPerSecond = bytesPerSecond;
        this.range = range;
    }

    @Override
    public String toString() {
        return "DemuxerCacheInfo(bytesPerSecond=" + bytesPerSecond + ", range=" + range + ")";
    }
}
