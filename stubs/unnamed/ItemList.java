// Stand-in for Guava ImmutableList as media3 uses it (not in this repository): an unmodifiable list.
package unnamed;

import java.util.List;

public final class ItemList extends ImmutableSequence {
    public static final ItemList EMPTY = new ItemList(java.util.Collections.emptyList());

    public ItemList(List items) {
        super(items);
    }
}
