/*
 * Immutable demuxer cache budgets in bytes, each pair also readable as size and offset. The with
 * methods return altered copies, and toString prints whole MiB.
 */
package unnamed;

import java.util.List;

/**
 * Demuxer cache budget: demuxerMaxBytes forward (size) and demuxerMaxBackBytes back (offset);
 * ranges is the ladder of budgets the memory watch may grow through.
 */
public final class PlaybackCallback {
    private static final long MIB = 1024L * 1024L;
    /**
     * Budgets rise from 32/8 to 150/50 MiB; the top step equals PlayerDefaults' cache.
     */
    public static final List<PlaybackCallback> ranges = List.of(
            new PlaybackCallback(32 * MIB, 8 * MIB),
            new PlaybackCallback(64 * MIB, 16 * MIB),
            new PlaybackCallback(150 * MIB, 50 * MIB));

    public final long demuxerMaxBytes;
    public final long demuxerMaxBackBytes;
    public final long size;
    public final long offset;

    public PlaybackCallback(long demuxerMaxBytes, long demuxerMaxBackBytes) {
        this.demuxerMaxBytes = demuxerMaxBytes;
        this.demuxerMaxBackBytes = demuxerMaxBackBytes;
        this.size = demuxerMaxBytes;
        this.offset = demuxerMaxBackBytes;
    }

    public PlaybackCallback withOffset(long offset) {
        return new PlaybackCallback(size, offset);
    }

    public PlaybackCallback withSize(long size) {
        return new PlaybackCallback(size, offset);
    }

    @Override
    public String toString() {
        // Integer division drops fractions: 64 MiB forward and 16 back prints as "demuxer 64MiB
        // forward, 16MiB back", and 1.5 MiB would print 1MiB.
        return "demuxer " + (size / MIB) + "MiB forward, " + (offset / MIB) + "MiB back";
    }
}
