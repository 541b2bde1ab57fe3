package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Picks the atlas slot that a subtitle frame is rendered into, and keeps what the scheduler needs
 * to predict the next frame: the recent frame intervals, the pinned slot and its draw info, the
 * pending prediction, and hit and miss counts.
 */
public final class EventSelector {
    public final int slotCount;
    public final boolean enabled;
    /** Renders (time in ms, slot index) into the slot: an AtlasDrawInfo, or null. */
    public final Function2 lookup;
    /** The renderer generation: a prediction holds only while it is unchanged. */
    public final Function0 clock;
    /** The slot the GL thread shows now. */
    public final Function0 shownIndex;
    public final long[] intervals = new long[8];
    public int intervalCount;
    public int intervalIndex;
    public long lastTime = Long.MIN_VALUE;
    public long pendingTimeNs = Long.MIN_VALUE;
    public long clockAtSelect;
    public boolean pinned;
    public int pinnedIndex = -1;
    public int candidateIndex = -1;
    public int lastIndex = -1;
    public AtlasDrawInfo selectedInfo;
    public long hitCount;
    public long missCount;
    public long noCandidateCount;
    public long switchCount;
    public long seekCount;

    public EventSelector(int slotCount, boolean enabled, Function2 lookup, Function0 clock, Function0 shownIndex) {
        this.slotCount = slotCount;
        this.enabled = enabled;
        this.lookup = lookup;
        this.clock = clock;
        this.shownIndex = shownIndex;
    }

    /**
     * The next slot free to render into: neither the one shown nor the one last handed out, and
     * after the last one in turn; null when there is none.
     */
    public Integer pollIndex() {
        int shown = ((Number) shownIndex.invoke()).intValue();
        // With slotCount 0 the loop never runs, so floorMod never divides by zero and null is
        // returned.
        for (int step = 1; step <= slotCount; step++) {
            // floorMod keeps the index in 0..slotCount-1 even while lastIndex is -1: with 3 slots
            // that start gives 0, then 1, then 2.
            int index = Math.floorMod(lastIndex + step, slotCount);
            // With 2 slots, lastIndex 0 and shown 1 nothing is left and null results; 1 slot
            // always gives null.
            if (index != shown && index != lastIndex) {
                return index;
            }
        }
        return null;
    }
}
