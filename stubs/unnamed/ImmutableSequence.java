// Stand-in for Guava ImmutableList as built by a builder (not in this repository).
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ImmutableSequence extends AbstractList {
    final List items;

    public ImmutableSequence(List items) {
        this.items = new ArrayList(items);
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
