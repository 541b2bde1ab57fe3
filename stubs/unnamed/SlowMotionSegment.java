// Stand-in for media3 SlowMotionData.Segment (not in this repository): one slow-motion stretch of a video.
package unnamed;

/**
 * Takes any start and end without checking, unlike media3's Segment, which requires start before
 * end.
 */
public final class SlowMotionSegment {
    public final long startUs;
    public final long endUs;
    public final int speedDivisor;

    public SlowMotionSegment(long startUs, long endUs, int speedDivisor) {
        this.startUs = startUs;
        this.endUs = endUs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SlowMotionSegment)) {
            return false;
        }
        SlowMotionSegment other = (SlowMotionSegment) obj;
        return startUs == other.startUs && endUs == other.endUs && speedDivisor == other.speedDivisor;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(startUs, endUs, speedDivisor);
    }
}
