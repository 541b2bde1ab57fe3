/*
 * A seek map over two parallel arrays, positions and timesUs, that turns a value from one into the
 * other by linear interpolation between neighbouring entries. Entries of positions are treated as
 * milliseconds: the last one sets the duration when none is given, and getSeekPoints searches
 * positions with a clamped time in ms. getPositionForTimeUs searches timesUs instead and converts
 * the interpolated positions value from ms to µs. The map always reports itself seekable.
 */
package unnamed;

import android.util.Pair;

public final class InterpolatingSeekMap implements SeekMap {

    public final long durationUs;
    public final long[] positions;
    public final long[] timesUs;

    public InterpolatingSeekMap(long durationUs, long[] timesUs, long[] positions) {
        this.timesUs = timesUs;
        this.positions = positions;
        // When durationUs is -9223372036854775807, the duration comes from the last positions
        // entry converted from ms to µs; this needs positions to be non-empty.
        this.durationUs = durationUs == -9223372036854775807L ? InflaterHelper.msToUs(positions[positions.length - 1]) : durationUs;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    /**
     * Finds the floor entry of idx in arr1 and returns idx paired with the value interpolated in
     * arr2. For example, arr1=[0,100], arr2=[0,1000] and idx 25 give index 0 and ratio 0.25, so
     * the second value is 250. arr1 must be sorted for the floor search.
     */
    public static Pair interpolate(long idx, long[] arr1, long[] arr2) {
        int idx2 = InflaterHelper.binarySearchFloor(arr1, idx, true);
        long val1 = arr1[idx2];
        long val2 = arr2[idx2];
        int idx3 = idx2 + 1;
        // With the last entry as floor, there is no neighbour to interpolate toward. That entry's
        // own pair is returned, so first then holds the table value instead of idx.
        if (idx3 == arr1.length) {
            return Pair.create(Long.valueOf(val1), Long.valueOf(val2));
        }
        long nextVal1 = arr1[idx3];
        long dif = nextVal1 - val1;
        // Equal neighbouring keys give a ratio of 0 instead of dividing by zero, which yields the
        // lower arr2 value.
        double ratio = dif == 0 ? 0.0d : ((double) idx - val1) / dif;
        long nextVal2 = arr2[idx3];
        // The cast to long truncates toward zero.
        return Pair.create(Long.valueOf(idx), Long.valueOf(((long) (ratio * (nextVal2 - val2))) + val2));
    }

    @Override
    public final long getPositionForTimeUs(long positionUs) {
        return InflaterHelper.msToUs(((Long) interpolate(positionUs, this.timesUs, this.positions).second).longValue());
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // The time is clamped to [0, durationUs] before it is converted to ms and searched.
        Pair result = interpolate(InflaterHelper.usToMs(InflaterHelper.constrainValue(timeUs, 0L, this.durationUs)), this.positions, this.timesUs);
        SeekPoint seekPoint = new SeekPoint(InflaterHelper.msToUs(((Long) result.first).longValue()), ((Long) result.second).longValue());
        // One point serves both sides of the seek.
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final int getAdjacentSeekDistance() {
        return -2147483647;
    }

    @Override
    public final long getEndTimeUs() {
        return this.durationUs;
    }
}
