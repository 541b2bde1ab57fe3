package unnamed;

/** Tests one item. */
public interface ItemPredicate {
    boolean apply(Object item);
}
