package unnamed;

import java.util.List;

/** A table index: name, uniqueness, columns and their ASC/DESC orders. */
public final class IndexInfo {
    public final String name;
    public final boolean unique;
    /**
     * columns and orders are parallel: the i-th order applies to the i-th column.
     */
    public final List columns;
    public final List orders;
    /** Ordering key for SortingComparator's default mode; null unless set. */
    public Comparable time;

    public IndexInfo(String name, boolean unique, List columns, List orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }
}
