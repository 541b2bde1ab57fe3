// Stand-in for media3 ClippingMediaPeriod (not in this repository): the clipped period its sample streams read from.
package unnamed;

public class ClippingMediaPeriod {
    public long pendingSeekUs = -9223372036854775807L;
    public long startUs;
    public long endUs = Long.MIN_VALUE;
    public long bufferedPositionUs = Long.MIN_VALUE;

    public boolean isPendingReset() {
        return pendingSeekUs != -9223372036854775807L;
    }

    public long getBufferedPositionUs() {
        return bufferedPositionUs;
    }
}
