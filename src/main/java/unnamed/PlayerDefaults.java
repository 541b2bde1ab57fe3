package unnamed;

/** Defaults of the mpv core: timeouts and the demuxer cache. */
public final class PlayerDefaults {
    /**
     * 150 MiB forward and 50 MiB back, the same as the largest PlaybackCallback step.
     */
    public final long demuxerMaxBytes = 150L * 1024 * 1024;
    public final long demuxerMaxBackBytes = 50L * 1024 * 1024;
}
