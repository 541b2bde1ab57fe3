// Stand-in for Guava ComparisonChain (not in this repository): compares field by field until one differs.
package unnamed;

import java.util.Comparator;

public class ChainedComparison {
    public static final ChainedComparison START = new ChainedComparison(0);

    public final int result;

    /**
     * This constructor keeps any int as the result, while Guava builds chains only through start()
     * and a decided chain holds just -1 or 1.
     */
    public ChainedComparison(int result) {
        this.result = result;
    }

    public int result() {
        return result;
    }

    /** false sorts before true. */
    public ChainedComparison compareFlags(boolean left, boolean right) {
        return result != 0 ? this : of(Boolean.compare(left, right));
    }

    public ChainedComparison compareInts(int left, int right) {
        return result != 0 ? this : of(Integer.compare(left, right));
    }

    @SuppressWarnings("unchecked")
    public ChainedComparison compareObjects(Object left, Object right, Comparator order) {
        return result != 0 ? this : of(order.compare(left, right));
    }

    private static ChainedComparison of(int result) {
        return result == 0 ? START : new ChainedComparison(result < 0 ? -1 : 1);
    }
}
