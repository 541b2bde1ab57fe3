/*
 * Writes the budget's two demuxer byte limits to the core as mpv options when invoked, and returns
 * Unit.
 */
package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Applies a demuxer cache budget to the running player. */
public final class DemuxerBudgetTask implements Function0 {
    public final MpvPlayerCore core;
    public final PlaybackCallback budget;
    public final int kind;

    public DemuxerBudgetTask(MpvPlayerCore core, PlaybackCallback budget, Object completion, int kind) {
        this.core = core;
        this.budget = budget;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            // If this first option fails, the back-bytes option is not tried.
            core.setOption("demuxer-max-bytes", String.valueOf(budget.demuxerMaxBytes));
            core.setOption("demuxer-max-back-bytes", String.valueOf(budget.demuxerMaxBackBytes));
        } catch (RuntimeException e) {
            Log.w("MpvPlayerCore", "Failed to apply demuxer budget " + budget, e);
        }
        return Unit.INSTANCE;
    }
}
