// Stand-in for media3 TimestampAdjuster (not in this repository): turns stream timestamps into playback times.
package unnamed;

public final class TimestampAdjuster {
    public long firstSampleTimestampUs;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }
}
