/*
 * Returns nanoseconds since boot: clockType 0 reads elapsedRealtimeNanos, and any other value
 * reads milliseconds and multiplies by 1,000,000, so the precision is one millisecond.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends Clock {
    public final int clockType;

    public ElapsedRealtimeClock(int i) {
        this.clockType = i;
    }

    @Override
    public final long now() {
        switch (this.clockType) {
            case 0:
                return SystemClock.elapsedRealtimeNanos();
            default:
                return SystemClock.elapsedRealtime() * 1000000;
        }
    }
}
