package unnamed;

/** An item with a rank; a null rank sorts first. */
public final class RankedItem {
    public final Object item;
    public final Integer rank;

    /**
     * rank may be null; per the class contract such items sort first.
     */
    public RankedItem(Object item, Integer rank) {
        this.item = item;
        this.rank = rank;
    }
}
