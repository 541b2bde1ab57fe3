// Stand-in for media3/datatransport Clock (not in this repository): the current time.
package unnamed;

import android.os.SystemClock;

public class Clock {
    /** Elapsed realtime in nanoseconds. */
    public long now() {
        return SystemClock.elapsedRealtimeNanos();
    }

    /** Wall-clock time in milliseconds. */
    public long getTime() {
        return System.currentTimeMillis();
    }
}
