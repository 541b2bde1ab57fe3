/*
 * Estimates how many display frames the video surface lags or leads an overlay surface. Timing
 * samples for each surface accumulate in two sample buffers, and calibrate compares their medians
 * against the frame interval to produce a whole-frame offset. applyTransaction attaches probe data
 * to a SurfaceControl transaction for a view's next frame and counts failures without propagating
 * them. stop runs its body once, clearing the probe sink and invoking the stop callback.
 */
package unnamed;

import android.view.SurfaceControl;
import android.view.SurfaceView;

import com.beldevex.plezy.exoplayer.SurfaceTxProbe;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

public final class OffsetCalibrator {
    public final SurfaceView videoView;
    public final SurfaceView overlayView;
    public final MessageSink videoSink;
    public final Function0 onStop;
    public final MessageSink logger;

    public int pendingFrames;
    public int lastVideoTime;
    public int lastOverlayTime;
    /**
     * Read by calibrate without locking; any value of 0.5 ms or less blocks calibration.
     */
    public volatile long frameIntervalNanos;
    public final Object lock = new Object();

    public final SampleBuffer videoSamples = new SampleBuffer();
    public final SampleBuffer overlaySamples = new SampleBuffer();

    /**
     * Set once calibrate produces an offset.
     */
    public volatile boolean calibrated;
    public volatile boolean stopped;
    /**
     * Gates stop so that its body runs at most once, even with concurrent callers; stopped is the
     * flag other threads read.
     */
    public final AtomicBoolean stopping = new AtomicBoolean(false);
    public int retryCount;
    /**
     * Counts every failed transaction; only the first failure is logged, and the total appears in
     * the calibration message.
     */
    public final AtomicInteger applyFailures = new AtomicInteger(0);

    public OffsetCalibrator(
            SurfaceView videoView,
            SurfaceView overlayView,
            MessageSink videoSink,
            Function0 onStop,
            MessageSink logger) {
        this.videoView = videoView;
        this.overlayView = overlayView;
        this.videoSink = videoSink;
        this.onStop = onStop;
        this.logger = logger;
    }

    public final void applyTransaction(SurfaceView view, long withRefresh, int relativeLayerOrder) {
        try {
            TransactionFactory.ensureAvailable();
            SurfaceControl.Transaction tx = TransactionFactory.newTransaction();
            SurfaceTxProbe.nativeAttach(tx, withRefresh, relativeLayerOrder);
            view.applyTransactionToFrame(tx);
        } catch (Throwable t) {
            int n = this.applyFailures.incrementAndGet();
            if (n == 1) {
                this.logger.invoke("applyTransactionToFrame failed: "
                        + t.getClass().getSimpleName() + ": " + t.getMessage());
            }
        }
    }

    public final void stop() {
        if (!this.stopping.compareAndSet(false, true)) return;
        this.stopped = true;
        SurfaceTxProbe.setSink(null);
        this.onStop.invoke();
    }

    /**
     * Returns the frame offset between the video and overlay surfaces, clamped to
     * [-2, 2], or null while the frame interval or the sample counts are too small,
     * or when the measured offset is not close to a whole number of frames.
     */
    public final Integer calibrate() {
        double frameMs = this.frameIntervalNanos / 1_000_000.0;
        if (frameMs <= 0.5) return null;
        // Requires at least 40 video samples and 12 overlay samples before the medians are used.
        if (this.videoSamples.size < 40 || this.overlaySamples.size < 12) return null;

        double videoMedian = median(this.videoSamples);
        double overlayMedian = median(this.overlaySamples);
        double diffMs = videoMedian - overlayMedian;
        // Worked example: frameIntervalNanos 16,666,667 gives frameMs 16.67, and medians 40.0 and
        // 23.0 give diffMs 17.0 and raw 1.02. That rounds to 1 within 0.33, so the result is 1. A
        // raw of 1.4 is 0.4 from 1 and returns null; a raw of 3.1 rounds to 3 and is clamped to 2.
        double raw = diffMs / frameMs;
        // Reject measurements that are not close to a whole number of frames.
        int rounded = MathUtils.roundToInt(raw);
        if (Math.abs(raw - rounded) > 0.33) return null;
        int offsetFrames = MathUtils.clamp(rounded, -2, 2);

        this.calibrated = true;
        String msg = "CALIBRATED offsetFrames=" + offsetFrames
            + " raw=" + String.format("%.2f", raw)
            + " (video=" + String.format("%.1f", videoMedian) + "ms"
            + " \u2212 overlay=" + String.format("%.1f", overlayMedian) + "ms"
            + " = " + String.format("%.1f", diffMs) + "ms"
            + " / frameMs=" + String.format("%.2f", frameMs) + ")"
            + " samples video=" + this.videoSamples.size
            + " overlay=" + this.overlaySamples.size
            + " applyFail=" + this.applyFailures.get();
        this.logger.invoke(msg);
        return offsetFrames;
    }

    /**
     * Returns the middle element of the list built from values, or the mean of the two middle ones
     * for an even count; e.g. four values average indexes 1 and 2. An empty collection would index
     * -1, which calibrate's size checks prevent.
     */
    public static double median(Collection values) {
        List sorted = CollectionUtilsKt.toList(values);
        int size = sorted.size();
        int mid = size / 2;
        if (size % 2 == 1) {
            return ((Number) sorted.get(mid)).doubleValue();
        } else {
            double lower = ((Number) sorted.get(mid - 1)).doubleValue();
            double upper = ((Number) sorted.get(mid)).doubleValue();
            return (lower + upper) / 2.0;
        }
    }

}
