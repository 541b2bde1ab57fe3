// Stand-in for media3 IndexSeekMap (not in this repository): a seek map from ascending times and their byte positions.
package unnamed;

import java.util.Arrays;

public final class IndexSeekMap implements SeekMap {
    public long durationUs;
    public final long[] positions;
    public final long[] timesUs;

    /**
     * Unlike media3, there is no check here that positions and timesUs have the same length.
     */
    public IndexSeekMap(long durationUs, long[] positions, long[] timesUs) {
        this.durationUs = durationUs;
        this.positions = positions;
        this.timesUs = timesUs;
    }

    @Override
    public boolean isSeekable() {
        return timesUs.length > 0;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (timesUs.length == 0) {
            return new SeekPoints(SeekPoint.START, SeekPoint.START);
        }
        int index = Arrays.binarySearch(timesUs, timeUs);
        if (index < 0) {
            index = Math.max(0, -index - 2);
        }
        SeekPoint point = new SeekPoint(timesUs[index], positions[index]);
        if (point.timeUs >= timeUs || index == timesUs.length - 1) {
            return new SeekPoints(point, point);
        }
        return new SeekPoints(point, new SeekPoint(timesUs[index + 1], positions[index + 1]));
    }
}
