// Stand-in for Guava ImmutableList (not in this repository): an unmodifiable copy of a list.
package unnamed;

import java.util.List;

public final class ImmutableListBase extends ImmutableSequence {
    public ImmutableListBase(List items) {
        super(items);
    }

    public static ImmutableListBase copyOf(List items) {
        return items instanceof ImmutableListBase ? (ImmutableListBase) items : new ImmutableListBase(items);
    }
}
