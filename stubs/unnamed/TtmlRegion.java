// Stand-in for media3 TtmlRegion (not in this repository): where a TTML region lays out its cues.
package unnamed;

public final class TtmlRegion {
    public float position = -3.4028235E38f;
    public float line = -3.4028235E38f;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float width = -3.4028235E38f;
    public float height = -3.4028235E38f;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -3.4028235E38f;
    public int verticalType = Integer.MIN_VALUE;
}
