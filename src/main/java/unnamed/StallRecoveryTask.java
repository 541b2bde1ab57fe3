/*
 * Runs deferred work for one of two targets, and the constructor chosen fixes the kind: the host
 * constructor gives kind 0 and the integration constructor gives kind 1. Both store the same two
 * numbers but use them differently. For kind 0 they are a rendered-frame count and the stall
 * length in milliseconds, which are used only in log text. For kind 1 they are a memory level and
 * the long passed to the Breadcrumb constructor.
 */
package unnamed;

import io.sentry.Breadcrumb;
import io.sentry.Hint;
import io.sentry.SentryLevel;
import io.sentry.android.core.AppComponentsBreadcrumbsIntegration;

/**
 * Kind 0 checks whether a resume-stall recovery seek got video frames advancing again,
 * comparing the rendered frame count with the one captured when the seek fired.
 * Kind 1 records a low-memory breadcrumb.
 */
public final class StallRecoveryTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int previousFrames;
    public final long stallMs;

    public StallRecoveryTask(final int previousFrames, final long stallMs, final MapViewHost host) {
        this.kind = 0;
        this.target = host;
        this.previousFrames = previousFrames;
        this.stallMs = stallMs;
    }

    public StallRecoveryTask(final AppComponentsBreadcrumbsIntegration target,
            final long stallMs, final int previousFrames) {
        this.kind = 1;
        this.target = target;
        this.stallMs = stallMs;
        this.previousFrames = previousFrames;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MapViewHost host = (MapViewHost) target;
                // The in-flight marker is cleared before any early return, so it never outlives
                // this run.
                host.stallRecoveryInFlight = null;
                if (host.released) return;
                // A released host or inactive playback ends the check without logging.
                if (!host.playbackActive) return;

                ExoPlayerEngine currentEngine = host.engine;
                // With no engine, or an engine that is not playing, nothing is confirmed or
                // reported.
                if (currentEngine == null || !currentEngine.isPlaying()) return;

                currentEngine.verifyThread();
                DecoderCounters counters = currentEngine.videoDecoderCounters;
                // Without video decoder counters there is nothing to compare, so nothing is
                // logged.
                if (counters != null) {
                    int current = counters.renderedFrames;
                    // Equal counts mean the seek restarted nothing: 120 frames before and 120 now
                    // logs a warning, while 120 then 150 logs confirmation.
                    if (current != previousFrames) {
                        host.log("info", "resume-stall",
                                StringHelpers.concat("Recovery confirmed: video frames advancing again (frames ",
                                        previousFrames, "\u2192", current, ")"));
                    } else {
                        host.log("warn", "resume-stall",
                                "Recovery seek did not restart video frames (still " + current
                                + " after " + stallMs + "ms)");
                    }
                }
                return;
            }
            default: {
                final AppComponentsBreadcrumbsIntegration integration = (AppComponentsBreadcrumbsIntegration) target;
                Hint hint = AppComponentsBreadcrumbsIntegration.EMPTY_HINT;
                // Nothing is recorded while integration.scopes is null.
                if (integration.scopes != null) {
                    final Breadcrumb breadcrumb = new Breadcrumb(stallMs);
                    breadcrumb.setType("system");
                    breadcrumb.setCategory("device.event");
                    breadcrumb.setMessage("Low memory");
                    breadcrumb.setData("action", "LOW_MEMORY");
                    // The level is the value stored in previousFrames by the integration
                    // constructor.
                    breadcrumb.setData("level", previousFrames);
                    breadcrumb.setLevel(SentryLevel.WARNING);
                    integration.scopes.addBreadcrumb(breadcrumb, hint);
                }
                return;
            }
        }
    }
}
