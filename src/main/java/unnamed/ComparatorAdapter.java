/*
 * Adapts a SortComparator so that compare, hashCode and toString all go to the wrapped comparator.
 * Two adapters are equal only when they wrap the very same comparator instance, checked with ==
 * rather than equals.
 */
package unnamed;

import java.io.Serializable;

public final class ComparatorAdapter extends SortKeyFunction implements Serializable {
    public final SortComparator comparator;

    public ComparatorAdapter(SortComparator comparator) {
        super(0);
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return this.comparator.compare(obj, obj2);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof ComparatorAdapter) && this.comparator == ((ComparatorAdapter) obj).comparator);
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
