package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the surface-transaction probe's reports during ASS latency calibration as timing
 * samples of the video or overlay surface; once the calibrator has a result, the offset is
 * applied and calibration stops.
 */
public final class CalibrationSink implements Function1 {
    public final OffsetCalibrator calibrator;

    public CalibrationSink(OffsetCalibrator calibrator) {
        this.calibrator = calibrator;
    }

    @Override
    public Object invoke(Object report) {
        OffsetCalibrator cal = this.calibrator;
        // Reports that arrive after a result or a stop are ignored.
        if (cal.stopped || cal.calibrated) {
            return Unit.INSTANCE;
        }
        // The report is the requested release time, the layer order (0 video, 1 overlay) and the
        // commit time; the sample is the delay from one to the other in ms.
        long[] values = (long[]) report;
        Integer offset;
        // Adding and evaluating under one lock keeps calibrate() from seeing a sample list
        // mid-change.
        synchronized (cal.lock) {
            (values[1] == 0 ? cal.videoSamples : cal.overlaySamples).add((values[2] - values[0]) / 1_000_000.0);
            offset = cal.calibrate();
        }
        // The offset is applied outside the lock, and only then does calibration stop.
        if (offset != null) {
            ((kotlin.jvm.functions.Function1) cal.videoSink).invoke(offset);
            cal.stop();
        }
        return Unit.INSTANCE;
    }
}
