/*
 * Handles per-frame metadata from video playback on the shared MapViewHost. For each frame it
 * chooses a frame rate, shifts the presentation time by the subtitle offset and a latency delay,
 * and requests a subtitle render at that time. On API 34 and above it creates and drives an
 * OffsetCalibrator once per renderer. Every 120 frames it logs the subtitle renderer's sync
 * counters. It also estimates a frame rate from the first eight presentation times and stores it
 * in detectedFps, which later frames prefer. The calibrator's sample counters are read and written
 * under cal.lock.
 */
package unnamed;

import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.beldevex.plezy.exoplayer.SurfaceTxProbe;

import java.util.ArrayList;
import java.util.Collection;

public final class FrameRateDetector implements FrameMetadataListener {
    public final MapViewHost renderer;

    public FrameRateDetector(MapViewHost owner) {
        this.renderer = owner;
    }

    @Override
    public final void onFrameMetadata(long presentationTimeUs, long releaseTimeNs, TrackFormat format, MediaFormat mediaFormat) {
        SubtitleRenderer subtitles = this.renderer.subtitleRenderer;
        int extraAssDelayMs = this.renderer.latencyOffsetFrames;
        float mapviewFps = this.renderer.detectedFps;
        // The detected rate comes first, then the format's frameRate, each only if above 1 fps.
        // Otherwise fps is 0, which disables both the latency delay and the calibrator interval
        // below.
        Float fps = mapviewFps > 1.0f ? Float.valueOf(mapviewFps) : null;
        if (fps == null) {
            TrackFormat formatRef = this.renderer.videoFormat;
            fps = formatRef != null ? Float.valueOf(formatRef.frameRate) : null;
            fps = fps != null && fps > 1.0f ? fps : null;
            if (fps == null) fps = 0f;
        }

        long frameIntervalNs = 0L;
        if (extraAssDelayMs != 0 && fps > 1.0f) {
            // 1000000/fps is one frame in microseconds. For example, an offset of 2 at 25 fps
            // gives 80000, which is subtracted below from the microsecond presentation time.
            frameIntervalNs = (long) (extraAssDelayMs * 1000000.0 / fps);
        }

        if (subtitles != null) {
            // The subtitle render time is the frame's presentation time minus the shared subtitle
            // offset and the latency delay.
            long adjustedPts = presentationTimeUs - this.renderer.subtitleOffsetUs.get() - frameIntervalNs;
            AtlasRenderer atlas = subtitles.atlas;
            if (atlas != null) {
                atlas.slots.requestRender(adjustedPts, releaseTimeNs);
            }
        }

        if (subtitles != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            OffsetCalibrator cal = this.renderer.offsetCalibrator;
            // The calibrator is built once, and only when a surface view exists. Building it
            // installs its sink on SurfaceTxProbe and a pre-swap probe on the subtitles. Storing
            // it in offsetCalibrator stops later frames from building another.
            if (cal == null && this.renderer.surfaceView != null) {
                AudioLogAction logger;
                cal = new OffsetCalibrator(
                        this.renderer.surfaceView,
                        subtitles,
                        new AudioLogAction(4, this.renderer),
                        new ExoPlayerHostCallback(3, this.renderer),
                        logger = new AudioLogAction(5, this.renderer)
                );
                int sdkInt = Build.VERSION.SDK_INT;
                SurfaceTxProbe.setSink(new CalibrationSink(cal));
                logger.invoke("calibration started (API " + sdkInt + ")");
                subtitles.setPreSwapProbe(new OutputSink(cal, 4));
                this.renderer.offsetCalibrator = cal;
            }

            // This block runs only while calibration is neither stopped nor finished.
            if (cal != null && !cal.stopped && !cal.calibrated && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (fps > 1.0f) {
                    // This is nanoseconds per frame, for example 1e9/25 = 40000000 at 25 fps. It
                    // is left unchanged when no rate is known.
                    cal.frameIntervalNanos = (long) (1_000_000_000.0 / fps);
                }

                boolean handled = false;
                boolean recordOverlay = false;

                // Each frame increments lastVideoTime. Past 1800 frames, calibration gives up.
                // Otherwise every even-numbered frame records an overlay sample until 200 have
                // been taken: frame 2 is recorded, frame 3 is not.
                synchronized (cal.lock) {
                    int visit = cal.lastVideoTime + 1;
                    cal.lastVideoTime = visit;
                    if (visit > 1800) {
                        handled = true;
                    } else {
                        int lastOverlay = cal.lastOverlayTime;
                        if (lastOverlay < 200 && visit % 2 == 0) {
                            cal.lastOverlayTime = lastOverlay + 1;
                            recordOverlay = true;
                        }
                    }
                }

                // Logging and stop run outside the lock. Checking calibrated and stopped again
                // avoids a second stop if either changed in the meantime.
                if (handled) {
                    if (!cal.calibrated && !cal.stopped) {
                        cal.logger.invoke("calibration incomplete after " + cal.lastVideoTime +
                                " frames (video=" + cal.videoSamples.size +
                                " overlay=" + cal.overlaySamples.size + "); keeping seed");
                        cal.stop();
                    }
                } else if (recordOverlay) {
                    cal.applyTransaction(cal.videoView, releaseTimeNs, 0);
                }
            }
        }

        // The counter advances on every frame, even without subtitles, so the 120-frame log
        // interval counts all frames.
        long frameCount = this.renderer.frameCounter + 1L;
        this.renderer.frameCounter = frameCount;
        if (subtitles != null && frameCount % 120L == 0L) {
            long swaps = subtitles.getSwapCount();
            long late = subtitles.getLateSwapCount();
            long phase = subtitles.getPhaseLeadMs();
            long lead = subtitles.getSwapLeadMs();
            // Dividing the microsecond delay by 1000 gives the millisecond value logged as
            // frameOffMs.
            long frameOffset = frameIntervalNs / 1_000L;
            long sleep = subtitles.getLastScheduledSleepMs();
            long headroom = subtitles.getLastSwapHeadroomMs();
            long swapLead = subtitles.getLastSwapLeadMs();
            Long minSwapLead = subtitles.getMinLeadChangedMs();
            // Optional values print as n/a when the subtitle renderer has none.
            String minSwapLeadStr = minSwapLead != null ? String.valueOf(minSwapLead.longValue()) : "n/a";
            String present = subtitles.getPresentSource();
            Long presentErr = subtitles.getLastPresentErrorMs();
            String presentErrStr = presentErr != null ? String.valueOf(presentErr.longValue()) : "n/a";
            Long worstPresentErr = subtitles.getWorstPresentErrorMs();
            String worstPresentErrStr = worstPresentErr != null ? String.valueOf(worstPresentErr.longValue()) : "n/a";
            String presentErrorHist = CollectionUtilsKt.joinToString(subtitles.getPresentErrorHistogram(), ",", null, null, null, 62);
            long presentMeasured = subtitles.getPresentMeasuredCount();
            long presentInvalid = subtitles.getPresentInvalidCount();
            long presentDropped = subtitles.getPresentDroppedCount();
            long changedRender = subtitles.getChangedRenderCount();
            long render = subtitles.getRenderCount();
            long libassMs = subtitles.getLastLibassMs();
            long maxLibassMs = subtitles.getMaxLibassMs();
            String libassHist = CollectionUtilsKt.joinToString(subtitles.getLibassMsHistogram(), ",", null, null, null, 62);
            long specHits = subtitles.getSpecHits();
            long specMisses = subtitles.getSpecMisses();
            long specSkips = subtitles.getSpecSkips();
            long prefetch = subtitles.getPrefetchCount();
            long blankClears = subtitles.getBlankClearCount();
            long coalesced = subtitles.getCoalescedRequestCount();
            long staleGeneration = subtitles.getStaleGenerationCount();
            long staleBeforeSwap = subtitles.getStaleBeforeSwapCount();
            long supersededBeforeSwap = subtitles.getSupersededBeforeSwapCount();

            String sb = "frames=" + frameCount + " swaps=" + swaps + " late=" + late +
                    " phaseLeadMs=" + phase + " swapLeadMs=" + lead + " frameOffMs=" + frameOffset +
                    " sleepMs=" + sleep + " headroomMs=" + headroom + " leadMs=" + swapLead +
                    " minLeadMs=" + minSwapLeadStr + " present=" + present +
                    " presentErrMs=" + presentErrStr + " worstPresentMs=" + worstPresentErrStr + " presentHist=" + presentErrorHist + " presentMeasured=" + presentMeasured +
                    " presentInvalid=" + presentInvalid + " presentDropped=" + presentDropped +
                    " render=" + changedRender + "/" + render +
                    " libassMs=" + libassMs + "/" + maxLibassMs +
                    " libassHist=" + libassHist +
                    " spec=" + specHits + "/" + specMisses + "/" + specSkips +
                    " prefetch=" + prefetch +
                    " blankClears=" + blankClears +
                    " coalesced=" + coalesced +
                    " stale=" + staleGeneration + "/" + staleBeforeSwap +
                    " superseded=" + supersededBeforeSwap;
            this.renderer.log("info", "ass-sync", sb);
        }

        // Only the first eight presentation times are collected. Once the count reaches 8 it stops
        // growing, so the estimate below runs once.
        if (this.renderer.intervalSampleCount < 8) {
            long[] times = this.renderer.frameTimesUs;
            int j = this.renderer.intervalSampleCount;
            times[j] = presentationTimeUs;
            j++;
            this.renderer.intervalSampleCount = j;

            if (j == 8) {
                long[] ts = this.renderer.frameTimesUs;
                Collection dest = new ArrayList();
                // Seven deltas lie between the eight timestamps. Zero and negative deltas, from
                // repeated or reordered frames, are dropped before the median is taken.
                for (int i = 1; i < 8; i++) {
                    long delta = ts[i] - ts[i - 1];
                    Long value = delta;
                    dest.add(value);
                }

                Collection filterDest = new ArrayList();
                for (Object element : dest) {
                    if (((Number) element).longValue() > 0L) filterDest.add(element);
                }

                // -1 is stored when no delta is positive. Since -1 is not above 1, later frames
                // fall back to the format's frameRate.
                float detectedFps = -1.0f;
                if (!filterDest.isEmpty()) {
                    // Median of the positive frame intervals
                    double medianUs = ((Number) CollectionUtilsKt.sorted(filterDest).get(filterDest.size() / 2)).longValue();
                    // For example, a median of 41708 µs gives about 23.976 fps.
                    double fpsDouble = 1000000.0 / medianUs;
                    double[] knownFps = new double[]{23.976, 24.0, 25.0, 29.97, 30.0, 48.0, 50.0, 59.94, 60.0};
                    double bestMatch = knownFps[0];
                    double minDiff = Math.abs(bestMatch - fpsDouble);
                    for (int i = 1; i <= 8; i++) {
                        double kf = knownFps[i];
                        double diff = Math.abs(kf - fpsDouble);
                        // A strict comparison keeps the earlier entry on ties. A standard rate
                        // within 0.5 fps replaces the estimate, otherwise the raw estimate is
                        // kept: 29.5 becomes 29.97 (difference 0.47), but 27 stays 27.
                        if (Double.compare(minDiff, diff) > 0) {
                            bestMatch = kf;
                            minDiff = diff;
                        }
                    }

                    if (Math.abs(bestMatch - fpsDouble) < 0.5) {
                        detectedFps = (float) bestMatch;
                    } else {
                        detectedFps = (float) fpsDouble;
                    }
                }

                this.renderer.detectedFps = detectedFps;
                Log.d("ExoPlayerCore", "Detected frame rate: " + this.renderer.detectedFps + " fps");
            }
        }
    }
}
