package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongArray;

import kotlin.jvm.functions.Function1;

/**
 * The ASS subtitle overlay of the ExoPlayer host: a surface that libass frames are drawn to through
 * its atlas, with the timing statistics reported in the player stats: those of the atlas's GL thread (swaps, present
 * timing), frame scheduler (libass renders) and event selector (predicted frames), 0 or none before the surface has a size.
 */
public final class SubtitleRenderer extends SurfaceView {
    /**
     * Null until a renderer is attached; every getter reads it once and falls back to 0, null or
     * "none" while it is null.
     */
    public AtlasRenderer atlas;
    /** Called with each timed frame's present time just before its swap. */
    public Function1 preSwapProbe;
    /** Renders that needed more layers than a slot holds; not counted here. */
    public long overflowCount;
    /** Blank frames swapped to clear a track that went away; not counted here. */
    public long blankClearCount;

    public SubtitleRenderer(Context context) {
        super(context);
    }

    public void setPreSwapProbe(Function1 probe) {
        this.preSwapProbe = probe;
        // Read into a local once, so the null check and the use see the same renderer even if the
        // field changes in between.
        AtlasRenderer renderer = atlas;
        if (renderer != null) {
            // With no atlas yet, only the field holds the probe.
            renderer.atlas.onFrameCallback = probe;
        }
    }

    AssSurfaceGlThread gl() {
        AtlasRenderer renderer = atlas;
        return renderer != null ? renderer.atlas : null;
    }

    AssFrameScheduler slots() {
        AtlasRenderer renderer = atlas;
        return renderer != null ? renderer.slots : null;
    }

    EventSelector selector() {
        AssFrameScheduler slots = slots();
        return slots != null ? slots.selector : null;
    }

    public long getSwapCount() {
        AssSurfaceGlThread gl = gl();
        return gl != null ? gl.swapCount : 0L;
    }

    public long getLateSwapCount() {
        AssSurfaceGlThread gl = gl();
        return gl != null ? gl.lateSwapCount : 0L;
    }

    public long getMaxLateMs() {
        AssSurfaceGlThread gl = gl();
        return gl != null ? gl.maxLateMs : 0L;
    }

    public long getRenderCount() {
        AssFrameScheduler slots = slots();
        return slots != null ? slots.renderedCount : 0L;
    }

    public long getChangedRenderCount() {
        AssFrameScheduler slots = slots();
        return slots != null ? slots.changedCount : 0L;
    }

    public long getOverflowCount() {
        // A plain field set from outside, not read from the atlas.
        return overflowCount;
    }

    public long getLastLibassMs() {
        AssFrameScheduler slots = slots();
        return slots != null ? slots.lastRenderMs : 0L;
    }

    public long getMaxLibassMs() {
        AssFrameScheduler slots = slots();
        return slots != null ? slots.maxRenderMs : 0L;
    }

    /** Counts of changed renders by libass time: up to 10, 25, 42, 84 ms and above. */
    public List getLibassMsHistogram() {
        AssFrameScheduler slots = slots();
        // Without slots, five zero buckets, one for each range.
        AtomicLongArray stats = slots != null ? slots.timingStats : new AtomicLongArray(5);
        // Each bucket is read on its own, so the counts may come from slightly different moments.
        ArrayList list = new ArrayList(stats.length());
        for (int i = 0; i < stats.length(); i++) {
            list.add(stats.get(i));
        }
        return list;
    }

    /** Frames whose predicted event was ready when they came. */
    public long getSpecHits() {
        EventSelector selector = selector();
        return selector != null ? selector.hitCount : 0L;
    }

    public long getSpecMisses() {
        EventSelector selector = selector();
        return selector != null ? selector.missCount : 0L;
    }

    public long getSpecSkips() {
        EventSelector selector = selector();
        return selector != null ? selector.noCandidateCount : 0L;
    }

    /** Next event starts prepared ahead of time. */
    public long getPrefetchCount() {
        EventSelector selector = selector();
        return selector != null ? selector.seekCount : 0L;
    }

    public long getBlankClearCount() {
        return blankClearCount;
    }

    /** Render requests replaced by a newer one before they were taken. */
    public long getCoalescedRequestCount() {
        AssFrameScheduler slots = slots();
        return slots != null ? slots.supersededRequests : 0L;
    }

    /** Frames dropped because the renderer generation changed while their event was chosen. */
    public long getStaleGenerationCount() {
        AssFrameScheduler slots = slots();
        return slots != null ? slots.clockMismatches : 0L;
    }

    public long getSupersededBeforeSwapCount() {
        AssSurfaceGlThread gl = gl();
        return gl != null ? gl.supersededCount : 0L;
    }

    public long getStaleBeforeSwapCount() {
        AssSurfaceGlThread gl = gl();
        return gl != null ? gl.staleCount : 0L;
    }

    /** The smallest lead of a changed frame's swap before its present time, none before one. */
    public Long getMinLeadChangedMs() {
        AssSurfaceGlThread gl = gl();
        // Long.MAX_VALUE means no lead has been recorded yet, and is reported as null.
        return gl != null && gl.minLeadMs != Long.MAX_VALUE ? gl.minLeadMs : null;
    }

    /** No phase correction is applied: 0. */
    public long getPhaseLeadMs() {
        return 0L;
    }

    /** How long before a frame's present time the GL thread wakes to swap it. */
    public long getSwapLeadMs() {
        AssSurfaceGlThread gl = gl();
        // Kept in nanoseconds; integer division drops the remainder, so 2_500_000 ns gives 2 ms.
        return gl != null ? gl.wakeLeadNs / 1_000_000L : 0L;
    }

    public long getLastSwapLeadMs() {
        AssSurfaceGlThread gl = gl();
        return gl != null ? gl.leadMs : 0L;
    }

    public long getLastSwapHeadroomMs() {
        AssSurfaceGlThread gl = gl();
        return gl != null ? gl.headroomMs : 0L;
    }

    public long getLastScheduledSleepMs() {
        AssSurfaceGlThread gl = gl();
        return gl != null ? gl.sleepMs : 0L;
    }

    public boolean getPresentTimingEnabled() {
        AssSurfaceGlThread gl = gl();
        return gl != null && gl.timestampsEnabled;
    }

    public String getPresentSource() {
        AssSurfaceGlThread gl = gl();
        // "none" while there is no GL thread.
        return gl != null ? gl.presentStatus : "none";
    }

    public Long getLastPresentErrorMs() {
        AssSurfaceGlThread gl = gl();
        // Null until at least one present time has been measured, so a 0 is not mistaken for an
        // exact present.
        return gl != null && gl.measuredCount > 0 ? gl.presentErrMs : null;
    }

    public Long getWorstPresentErrorMs() {
        AssSurfaceGlThread gl = gl();
        return gl != null && gl.measuredCount > 0 ? gl.worstPresentMs : null;
    }

    public long getPresentMeasuredCount() {
        AssSurfaceGlThread gl = gl();
        return gl != null ? gl.measuredCount : 0L;
    }

    public long getPresentInvalidCount() {
        AssSurfaceGlThread gl = gl();
        return gl != null ? gl.invalidCount : 0L;
    }

    public long getPresentDroppedCount() {
        AssSurfaceGlThread gl = gl();
        return gl != null ? gl.droppedCount : 0L;
    }

    /** Present errors in frames: below -1.5, -1.5 to -0.5, within half a frame, 0.5 to 1.5, above. */
    public List getPresentErrorHistogram() {
        AssSurfaceGlThread gl = gl();
        ArrayList list = new ArrayList();
        // Five zero buckets without the GL thread; the values are boxed into the list in bucket
        // order.
        for (long value : gl != null ? gl.presentHistogram : new long[5]) {
            list.add(value);
        }
        return list;
    }
}
