// Stand-in for media3 Timeline.Window (not in this repository): one window of a timeline.
package unnamed;

public final class Window {
    public Object uid;
    public long defaultPositionUs;
    public long durationUs = -9223372036854775807L;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean isLive;
}
