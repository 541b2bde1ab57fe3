// Stand-in for media3 TrackSampleTable (not in this repository): sample offsets, times and sync flags of an MP4 track.
package unnamed;

public final class TrackSampleTable {
    public final long[] offsets;
    public final long[] timestampsUs;
    public final int[] flags;
    public final int sampleCount;

    public TrackSampleTable(long[] offsets, long[] timestampsUs, int[] flags) {
        this.offsets = offsets;
        this.timestampsUs = timestampsUs;
        this.flags = flags;
        // Lengths aren't compared here; media3 requires offsets, times and flags of equal length.
        this.sampleCount = offsets.length;
    }

    /** Index of the last sync sample at or before timeUs, or -1. */
    public int getIndexOfEarlierOrEqualSynchronizationSample(long timeUs) {
        int index = InflaterHelper.binarySearchCeil(timestampsUs, timeUs, false) - 1;
        while (index >= 0) {
            if ((flags[index] & 1) != 0) {
                return index;
            }
            index--;
        }
        return -1;
    }

    /** Index of the first sync sample at or after timeUs, or -1. */
    public int getIndexOfLaterOrEqualSynchronizationSample(long timeUs) {
        for (int index = InflaterHelper.binarySearchCeil(timestampsUs, timeUs, true); index < sampleCount; index++) {
            if ((flags[index] & 1) != 0) {
                return index;
            }
        }
        return -1;
    }
}
