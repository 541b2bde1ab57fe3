/*
 * Wraps a delegate CueTimeline in an output buffer on a shifted time base. Times passed in have
 * offsetUs subtracted before lookup, and times returned for an index have it added back. After
 * clear() the delegate is null until one is assigned again.
 */
package unnamed;

import java.util.List;

// Forwards to the wrapped timeline, with times shifted by offsetUs.
public abstract class OffsetTimelineWrapper extends OutputBuffer implements CueTimeline {
    public CueTimeline delegate;
    public long offsetUs;

    @Override
    public final int getIndexForTimeUs(long timeUs) {
        // Example: with offsetUs 1000000, a query at 1500000 reaches the delegate as 500000, and
        // getTimeUsForIndex maps 500000 back to 1500000.
        return this.delegate.getIndexForTimeUs(timeUs - this.offsetUs);
    }

    @Override
    public final long getTimeUsForIndex(int index) {
        return this.delegate.getTimeUsForIndex(index) + this.offsetUs;
    }

    @Override
    public final void clear() {
        super.clear();
        this.delegate = null;
    }

    @Override
    public final List getCuesAt(long timeUs) {
        return this.delegate.getCuesAt(timeUs - this.offsetUs);
    }

    @Override
    public final int getTrackCount() {
        // Track count does not depend on time, so it is passed through unshifted.
        return this.delegate.getTrackCount();
    }
}
