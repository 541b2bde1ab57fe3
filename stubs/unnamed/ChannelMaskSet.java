// Stand-in for Guava ImmutableSet of channel masks (not in this repository): a read-only set of channel masks.
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ChannelMaskSet {
    public final Set values;

    private ChannelMaskSet(Set values) {
        this.values = values;
    }

    public static ChannelMaskSet copyOf(Set set) {
        return new ChannelMaskSet(java.util.Collections.unmodifiableSet(new LinkedHashSet(set)));
    }

    public Iterator valueIterator() {
        return values.iterator();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ChannelMaskSet && values.equals(((ChannelMaskSet) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
