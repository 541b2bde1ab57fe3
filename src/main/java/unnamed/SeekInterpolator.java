/*
 * Holds one seek's bounds in time and bytes, and the byte position to try next. The first estimate
 * is made in the constructor with a floor time of 0, and interpolatePosition does the arithmetic
 * for any bounds.
 */
package unnamed;

public final class SeekInterpolator {
    public final long seekTimeUs;
    public final long targetTimePosition;
    public long floorTimePosition;
    public long ceilingTimePosition;
    public long floorBytePosition;
    public long ceilingBytePosition;
    public final long approxBytesPerFrame;
    public long nextSearchBytePosition;

    public SeekInterpolator(long seekTimeUs, long targetTimePosition, long ceilingTimePosition, long floorBytePosition, long ceilingBytePosition, long approxBytesPerFrame) {
        this.seekTimeUs = seekTimeUs;
        this.targetTimePosition = targetTimePosition;
        this.floorTimePosition = 0L;
        this.ceilingTimePosition = ceilingTimePosition;
        this.floorBytePosition = floorBytePosition;
        this.ceilingBytePosition = ceilingBytePosition;
        this.approxBytesPerFrame = approxBytesPerFrame;
        // The floor time is always 0 here, whatever bounds the caller passes.
        this.nextSearchBytePosition = interpolatePosition(targetTimePosition, 0L, ceilingTimePosition, floorBytePosition, ceilingBytePosition, approxBytesPerFrame);
    }

    // Linear estimate of the byte position for the target time, moved back by one frame and a 5% margin.
    public static long interpolatePosition(long targetTime, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, long bytesPerFrame) {
        // With fewer than two bytes or two time units between the bounds, nothing can be
        // interpolated, so the floor is returned.
        if (floorPosition + 1L >= ceilingPosition || floorTime + 1L >= ceilingTime) {
            return floorPosition;
        }
        // The rate is computed in float. With target 500, times 0 to 1000, bytes 0 to 10000 and
        // 100 bytes per frame: skip is 5000, and 5000 - 100 - 250 = 4650.
        long bytesToSkip = (long) ((targetTime - floorTime) * ((float) (ceilingPosition - floorPosition) / (ceilingTime - floorTime)));
        // Clamping keeps the result in [floorPosition, ceilingPosition - 1]. A target past the
        // ceiling time gives ceilingPosition - 1.
        return InflaterHelper.constrainValue(bytesToSkip + floorPosition - bytesPerFrame - bytesToSkip / 20L, floorPosition, ceilingPosition - 1L);
    }
}
