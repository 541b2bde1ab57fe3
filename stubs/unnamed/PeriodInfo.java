// Stand-in for media3 Timeline.Period (not in this repository): a reusable period holder.
package unnamed;

public final class PeriodInfo {
    public Object uid;
    public int windowIndex;
}
