// Stand-in for Guava ImmutableList.Builder (not in this repository).
package unnamed;

import java.util.ArrayList;

public final class ListBuilder {
    final ArrayList items = new ArrayList();

    public ListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ImmutableSequence build() {
        return new ImmutableSequence(items);
    }
}
