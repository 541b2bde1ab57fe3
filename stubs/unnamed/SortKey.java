// Stand-in for Guava Ordering (not in this repository): a comparator that can be reversed.
package unnamed;

import java.util.Comparator;

public class SortKey implements Comparator {
    public final Comparator comparator;

    public SortKey(Comparator comparator) {
        this.comparator = comparator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object left, Object right) {
        return comparator.compare(left, right);
    }

    /**
     * Reversing twice wraps twice; Guava gives back the original ordering.
     */
    public SortKey reverse() {
        return new SortKey((left, right) -> compare(right, left));
    }
}
