package unnamed;

/** Demuxer cache limits given to the core at init. */
public final class PlaybackCallback {
    public final long demuxerMaxBytes;
    public final long demuxerMaxBackBytes;

    public PlaybackCallback(long demuxerMaxBytes, long demuxerMaxBackBytes) {
        this.demuxerMaxBytes = demuxerMaxBytes;
        this.demuxerMaxBackBytes = demuxerMaxBackBytes;
    }
}
