/*
 * Uses message 3 on the runner's handler to wake when playback should reach the end of the current
 * item. If playback is still going at or past a known duration for a full intervalMs at the same
 * window and period, it sends a PlaybackError to the wrapper's error handler.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class PositionTracker {
    public long startTimeMs;
    public final CallbackRunner timeline;
    /**
     * True while a past-the-end watch is running, with startTimeMs and the last indices kept for
     * the next call to compare against.
     */
    public boolean pending;
    public final int intervalMs;
    public Object lastPeriodUid;
    public int lastPeriodIndex;
    public int lastWindowIndex;

    public PositionTracker(CallbackRunner callbackRunner, int i) {
        this.timeline = callbackRunner;
        this.intervalMs = i;
    }

    public final void scheduleUpdate() {
        CallbackRunner runner = this.timeline;
        PeriodState period = runner.period;
        HandlerHolder handlerHolder = runner.handler;
        ExoPlayerEngine player = runner.player;
        Timeline periodTimeline = player.getTimeline();
        Object periodUid = periodTimeline.isEmpty() ? null : periodTimeline.getPeriodUid(player.getCurrentPeriodIndex());
        int windowIndex = player.getWindowIndex();
        int periodIndex = player.getPeriodIndex();
        long position = player.getCurrentPosition();
        long duration = -9223372036854775807L;
        // Without a window, the period's own duration is used, and the position is shifted into
        // the period by subtracting its offset in the window.
        if (periodUid == null || windowIndex != -1) {
            if (windowIndex != -1) {
                duration = player.getDuration();
            }
        } else {
            periodTimeline.getPeriod(periodUid, period);
            position -= Tags.toMillis(period.positionInWindowUs);
            duration = Tags.toMillis(period.durationUs);
        }
        boolean playing = player.isPlaying();
        if (!playing || duration == -9223372036854775807L || position < duration) {
            handlerHolder.removeMessages(3);
            if (playing && duration != -9223372036854775807L) {
                // Waits until the end should be reached: 6000 ms left at speed 2.0 waits
                // ceil(3000) = 3000 ms.
                handlerHolder.handler.sendEmptyMessageDelayed(3, (int) Math.ceil((duration - position) / player.getPlaybackParameters().speed));
            }
            this.pending = false;
            return;
        }
        ((HandlerClockFactory) runner.clock).getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A new watch starts on the first past-the-end call, or whenever the period uid, window
        // index or period index has changed.
        if (!this.pending || (!Objects.equals(periodUid, this.lastPeriodUid) || windowIndex != this.lastWindowIndex || periodIndex != this.lastPeriodIndex)) {
            this.pending = true;
            this.startTimeMs = elapsedRealtime;
            this.lastPeriodUid = periodUid;
            this.lastWindowIndex = windowIndex;
            this.lastPeriodIndex = periodIndex;
            handlerHolder.removeMessages(3);
            handlerHolder.handler.sendEmptyMessageDelayed(3, this.intervalMs);
            return;
        }
        // Still at the same position after the whole interval: report a timeout
        if (elapsedRealtime - this.startTimeMs >= this.intervalMs) {
            // pending stays true here, so each later call at the same indices reports again until
            // the first branch clears it.
            PlayerWrapper wrapper = runner.wrapper;
            ReadyCallbackTask timeout = new ReadyCallbackTask(3, this.intervalMs);
            wrapper.errorHandler.onError(new PlaybackError(2, 1003, timeout));
        }
    }
}
