// Stand-in for media3 Timeline.Period (not in this repository): a reusable period holder.
package unnamed;

public final class Period {
    public Object uid;
    public int windowIndex;
}
