// Stand-in for media3 SeekMap (not in this repository): maps times to byte positions for seeking.
package unnamed;

public interface SeekMap extends ResultBuilder {
    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    /** Seek points for one track; -1 means all tracks. */
    default SeekPoints getSeekPoints(int trackIndex, long timeUs) {
        return getSeekPoints(timeUs);
    }

    /** Whether the given track is seekable. */
    default boolean isSeekable(int trackIndex) {
        return isSeekable();
    }

    default long getPositionForTimeUs(long timeUs) {
        return getSeekPoints(timeUs).first.position;
    }

    default int getAdjacentSeekDistance() {
        return -2147483647;
    }

    default long getEndTimeUs() {
        return getDurationUs();
    }

    @Override
    default boolean hasNext() {
        return isSeekable();
    }

    @Override
    default SeekPoints newReader(long timeUs) {
        return getSeekPoints(timeUs);
    }

    @Override
    default long getLength() {
        return getDurationUs();
    }
}
