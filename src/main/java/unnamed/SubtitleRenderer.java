package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The ASS subtitle overlay of the ExoPlayer host: a surface that libass frames are drawn to through
 * its atlas, with the timing statistics reported in the player stats.
 */
public final class SubtitleRenderer extends SurfaceView {
    public AtlasRenderer atlas;
    public Object preSwapProbe;
    public long swapCount;
    public long lateSwapCount;
    public long maxLateMs;
    public long renderCount;
    public long changedRenderCount;
    public long overflowCount;
    public long lastLibassMs;
    public long maxLibassMs;
    public final long[] libassMsHistogram = new long[8];
    public long specHits;
    public long specMisses;
    public long specSkips;
    public long prefetchCount;
    public long blankClearCount;
    public long coalescedRequestCount;
    public long staleGenerationCount;
    public long supersededBeforeSwapCount;
    public long staleBeforeSwapCount;
    public Long minLeadChangedMs;
    public long phaseLeadMs;
    public long swapLeadMs;
    public long lastSwapLeadMs;
    public long lastSwapHeadroomMs;
    public long lastScheduledSleepMs;
    public boolean presentTimingEnabled;
    public String presentSource = "none";
    public Long lastPresentErrorMs;
    public Long worstPresentErrorMs;
    public long presentMeasuredCount;
    public long presentInvalidCount;
    public long presentDroppedCount;
    public final long[] presentErrorHistogram = new long[8];

    public SubtitleRenderer(Context context) {
        super(context);
    }

    public void setPreSwapProbe(Object probe) {
        this.preSwapProbe = probe;
    }

    public long getSwapCount() {
        return swapCount;
    }

    public long getLateSwapCount() {
        return lateSwapCount;
    }

    public long getMaxLateMs() {
        return maxLateMs;
    }

    public long getRenderCount() {
        return renderCount;
    }

    public long getChangedRenderCount() {
        return changedRenderCount;
    }

    public long getOverflowCount() {
        return overflowCount;
    }

    public long getLastLibassMs() {
        return lastLibassMs;
    }

    public long getMaxLibassMs() {
        return maxLibassMs;
    }

    public List getLibassMsHistogram() {
        return toList(libassMsHistogram);
    }

    public long getSpecHits() {
        return specHits;
    }

    public long getSpecMisses() {
        return specMisses;
    }

    public long getSpecSkips() {
        return specSkips;
    }

    public long getPrefetchCount() {
        return prefetchCount;
    }

    public long getBlankClearCount() {
        return blankClearCount;
    }

    public long getCoalescedRequestCount() {
        return coalescedRequestCount;
    }

    public long getStaleGenerationCount() {
        return staleGenerationCount;
    }

    public long getSupersededBeforeSwapCount() {
        return supersededBeforeSwapCount;
    }

    public long getStaleBeforeSwapCount() {
        return staleBeforeSwapCount;
    }

    public Long getMinLeadChangedMs() {
        return minLeadChangedMs;
    }

    public long getPhaseLeadMs() {
        return phaseLeadMs;
    }

    public long getSwapLeadMs() {
        return swapLeadMs;
    }

    public long getLastSwapLeadMs() {
        return lastSwapLeadMs;
    }

    public long getLastSwapHeadroomMs() {
        return lastSwapHeadroomMs;
    }

    public long getLastScheduledSleepMs() {
        return lastScheduledSleepMs;
    }

    public boolean getPresentTimingEnabled() {
        return presentTimingEnabled;
    }

    public String getPresentSource() {
        return presentSource;
    }

    public Long getLastPresentErrorMs() {
        return lastPresentErrorMs;
    }

    public Long getWorstPresentErrorMs() {
        return worstPresentErrorMs;
    }

    public long getPresentMeasuredCount() {
        return presentMeasuredCount;
    }

    public long getPresentInvalidCount() {
        return presentInvalidCount;
    }

    public long getPresentDroppedCount() {
        return presentDroppedCount;
    }

    public List getPresentErrorHistogram() {
        return toList(presentErrorHistogram);
    }

    static List toList(long[] values) {
        ArrayList list = new ArrayList(values.length);
        for (long value : values) {
            list.add(value);
        }
        return list;
    }
}
