/*
 * A comparator over Comparable values in one of two directions: kind 0 orders ascending and any
 * other kind descending. reverse switches between the two shared instances NATURAL and REVERSE, so
 * reversing twice returns NATURAL.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends SortKeyFunction implements Serializable {
    public static final NaturalOrdering NATURAL = new NaturalOrdering(0);
    public static final NaturalOrdering REVERSE = new NaturalOrdering(1);

    public final int kind;

    public NaturalOrdering(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override // unnamed.SortKeyFunction
    public final SortKeyFunction reverse() {
        switch (this.kind) {
            case 0:
                // Returns a shared constant, not a new object.
                return REVERSE;
            default:
                return NATURAL;
        }
    }

    @Override // unnamed.SortKeyFunction
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                Comparable a = (Comparable) left;
                Comparable b = (Comparable) right;
                // Both arguments are checked, so a null on either side throws NullPointerException
                // instead of comparing.
                a.getClass();
                b.getClass();
                return a.compareTo(b);

            default:
                Comparable a2 = (Comparable) left;
                Comparable b2 = (Comparable) right;
                a2.getClass();
                // Compares right against left to flip the order, and the same object gives 0. For
                // example, compare(1, 2) returns 2.compareTo(1), which is positive, so 2 sorts
                // first.
                return a2 == b2 ? 0 : b2.compareTo(a2);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "Ordering.natural()";

            default:
                return "Ordering.natural().reverse()";
        }
    }
}
