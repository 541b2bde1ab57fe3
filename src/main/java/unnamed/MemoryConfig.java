package unnamed;

/** Demuxer cache budget chosen from the device's large heap class. */
public final class MemoryConfig {
    public final long demuxerMaxBytes;
    public final long demuxerMaxBackBytes;

    public MemoryConfig(long demuxerMaxBytes, long demuxerMaxBackBytes) {
        this.demuxerMaxBytes = demuxerMaxBytes;
        this.demuxerMaxBackBytes = demuxerMaxBackBytes;
    }

    /** The budget for a heap class in MB; null when it is unknown (0). */
    public static MemoryConfig of(int heapClassMb) {
        // Zero or negative is taken as unknown and yields no budget.
        if (heapClassMb <= 0) {
            return null;
        }
        long mib = 1024L * 1024L;
        // Tiers are checked from the highest: 512 MB or more gives 150/50 MiB, 256 to 511 gives
        // 64/16, and anything lower gives 32/8.
        if (heapClassMb >= 512) {
            return new MemoryConfig(150 * mib, 50 * mib);
        }
        if (heapClassMb >= 256) {
            return new MemoryConfig(64 * mib, 16 * mib);
        }
        return new MemoryConfig(32 * mib, 8 * mib);
    }

    @Override
    public String toString() {
        // Shifting by 20 turns bytes into whole MiB, so 150 MiB prints as 150.
        return "demuxer " + (demuxerMaxBytes >> 20) + "MiB forward, " + (demuxerMaxBackBytes >> 20) + "MiB back";
    }
}
