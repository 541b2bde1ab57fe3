// Stand-in for a scored library value (not in this repository): score and index.
package unnamed;

public class RankedValue {
    public final float score;
    public final int index;

    public RankedValue(float score, int index) {
        this.score = score;
        this.index = index;
    }
}
