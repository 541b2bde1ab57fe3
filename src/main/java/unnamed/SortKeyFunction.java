/*
 * Base for comparators that carry a mode. reverse returns a comparator with the same mode that
 * swaps the arguments, e.g. compare(a, b) answers forward.compare(b, a).
 */
package unnamed;

import java.util.Comparator;

/** An ordering: a comparator that can be reversed. */
public abstract class SortKeyFunction implements Comparator {
    public final int mode;

    public SortKeyFunction(int mode) {
        this.mode = mode;
    }

    public SortKeyFunction reverse() {
        SortKeyFunction forward = this;
        return new SortKeyFunction(mode) {
            @Override
            public int compare(Object left, Object right) {
                return forward.compare(right, left);
            }
        };
    }
}
