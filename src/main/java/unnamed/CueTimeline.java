/*
 * Interface that maps between microsecond times and indices, returns the cues active at a given
 * time, and reports a track count.
 */
package unnamed;

import java.util.List;

public interface CueTimeline {
    int getIndexForTimeUs(long timeUs);

    long getTimeUsForIndex(int index);

    List getCuesAt(long timeUs);

    int getTrackCount();
}
