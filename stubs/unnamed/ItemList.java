// Stand-in for Guava ImmutableList as media3 uses it (not in this repository): an unmodifiable list.
package unnamed;

import java.util.AbstractList;
import java.util.List;

public final class ItemList extends AbstractList {
    public static final ItemList EMPTY = new ItemList(java.util.Collections.emptyList());
    public final List items;

    public ItemList(List items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
