// Stand-in for media3 DefaultBandwidthMeter (not in this repository): the process-wide bandwidth meter: network type, country and estimate interval.
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class DefaultBandwidthMeter {
    public static final DefaultTable DEFAULT_TABLE = new DefaultTable();
    public static DefaultBandwidthMeter instance;

    public final Context context;
    public final HashMap intervalsByType;
    public final Clock clock = new Clock();
    public int state;
    public boolean forced;
    public String country;
    public long timeout;
    public int reportCount;
    public long lastElapsed;
    public long sampleCount;
    public long bytes;
    public long frames;
    public final SlidingPercentile buffer = new SlidingPercentile();

    public DefaultBandwidthMeter(Context context, HashMap intervalsByType) {
        this.context = context;
        this.intervalsByType = intervalsByType;
    }

    /** The interval for a network type; the type 0 value when the type has none. */
    /** Records one bandwidth sample report: bytes, elapsed time and the estimate in force. */
    public void report(long bytes, int elapsedMs, long estimate) {
        reportCount++;
    }

    public long computeTimeout(int type) {
        Long value = (Long) intervalsByType.get(type);
        if (value == null) {
            value = (Long) intervalsByType.get(0);
        }
        return value == null ? 1000000L : value;
    }
}
