package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 15: after a speed change, the surface frame rate follows the new playback rate. */
public final class CoreLambda implements Function0 {
    public final MpvPlayerCore core;
    public final Object change;
    public final int kind;

    public CoreLambda(MpvPlayerCore core, Object change, Object completion, int kind) {
        this.core = core;
        this.change = change;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Other change types are ignored, and the double value is narrowed to float for the
        // surface rate.
        if (change instanceof DoublePropertyEvent) {
            core.surfaceRate.setPlaybackRate((float) ((DoublePropertyEvent) change).value);
        }
        return Unit.INSTANCE;
    }
}
