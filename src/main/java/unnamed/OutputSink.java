/*
 * Forwards a frame's release time to an offset calibrator while it is still calibrating. Other
 * kinds, or a stopped or calibrated calibrator, do nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The subtitle overlay's pre-swap probe: kind 4 records an overlay transaction for calibration. */
public final class OutputSink implements Function1 {
    public final OffsetCalibrator calibrator;
    public final int kind;

    public OutputSink(OffsetCalibrator calibrator, int kind) {
        this.calibrator = calibrator;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object releaseTimeNs) {
        OffsetCalibrator cal = this.calibrator;
        if (kind == 4 && !cal.stopped && !cal.calibrated) {
            // The release time arrives boxed as a Number and is unboxed to nanoseconds.
            cal.applyTransaction(cal.overlayView, ((Number) releaseTimeNs).longValue(), 1);
        }
        return Unit.INSTANCE;
    }
}
