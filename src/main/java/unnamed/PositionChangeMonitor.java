/*
 * Detects stalled playback. Each check while playing records the period, window index, period
 * index and position, then schedules message 2 on the host's handler after delayMs. If a check
 * finds all four unchanged while a check is pending, and delayMs has passed since they were
 * recorded, it reports a PlaybackError. When playback is not running, the pending message is
 * cancelled.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class PositionChangeMonitor {
    public final CallbackRunner host;
    public final int delayMs;
    public boolean pending;
    public Object lastPeriodId;
    public int lastWindowIndex;
    public int lastPeriodIndex;
    public long lastPositionMs;
    public long lastCheckTimeMs;

    public PositionChangeMonitor(CallbackRunner host, int delayMs) {
        this.host = host;
        this.delayMs = delayMs;
    }

    public final void checkPosition() {
        HandlerHolder handler = this.host.handler;
        ExoPlayerEngine player = this.host.player;

        if (!player.isPlaying()) {
            if (this.pending) {
                handler.removeMessages(2);
            }

            this.pending = false;
        } else {
            Timeline timeline = player.getTimeline();
            Object periodId = timeline.isEmpty() ? null : timeline.getPeriodUid(player.getCurrentPeriodIndex());
            int windowIndex = player.getWindowIndex();
            int periodIndex = player.getPeriodIndex();
            long positionMs = player.getPositionMs();

            // With a known period and a window index of -1, the period's offset in its window is
            // subtracted, converted from microseconds to milliseconds.
            if (periodId != null && windowIndex == -1) {
                positionMs -= Tags.usToMs(timeline.getPeriod(periodId, this.host.period).positionInWindowUs);
            }

            long checkTime = SystemClock.elapsedRealtime();

            // An unchanged snapshot returns without updating lastCheckTimeMs or scheduling again,
            // so the stall is timed from the last movement. With delayMs 1000, checks at 0 and
            // 1000 ms at the same position report on the second check.
            if (this.pending &&
                    Objects.equals(periodId, this.lastPeriodId) &&
                    windowIndex == this.lastWindowIndex &&
                    periodIndex == this.lastPeriodIndex &&
                    positionMs == this.lastPositionMs) {
                // Position unchanged for at least delayMs: report a playback error.
                if (checkTime - this.lastCheckTimeMs >= this.delayMs) {
                    this.host.wrapper.errorHandler.onError(
                            new PlaybackError(2, 1003, new StallCause(2, this.delayMs)));
                }
                return;
            }

            this.pending = true;
            this.lastCheckTimeMs = checkTime;
            this.lastPeriodId = periodId;
            this.lastWindowIndex = windowIndex;
            this.lastPeriodIndex = periodIndex;
            this.lastPositionMs = positionMs;

            // Any earlier message 2 is removed before sending, so only one is queued.
            handler.removeMessages(2);
            handler.handler.sendEmptyMessageDelayed(2, (long)this.delayMs);
        }
    }
}
