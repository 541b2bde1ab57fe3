// Stand-in for media3 SeekMap as an ExtractorOutput receives it (not in this repository): seekability, seek points and duration.
package unnamed;

public interface ResultBuilder {
    /** Whether seeking is possible. */
    boolean hasNext();

    /** Seek points for a time in microseconds. */
    SeekPoints newReader(long timeUs);

    /** Duration in microseconds. */
    long getLength();
}
