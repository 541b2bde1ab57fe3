// Stand-in for Guava's empty-iterator constant (not in this repository).
package unnamed;

public final class ItemLists {
    public static final ItemIterator EMPTY_ITERATOR = new ItemIterator();

    private ItemLists() {
    }
}
