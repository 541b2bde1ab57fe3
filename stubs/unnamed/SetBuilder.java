// Stand-in for Guava ImmutableSet.Builder (not in this repository): collects values into a read-only set.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetBuilder {
    public final LinkedHashSet values;

    public SetBuilder(int expectedSize) {
        this.values = new LinkedHashSet(expectedSize);
    }

    public SetBuilder add(Object value) {
        // Null is added here; Guava's builder throws NullPointerException.
        values.add(value);
        return this;
    }

    public Set build() {
        return java.util.Collections.unmodifiableSet(new LinkedHashSet(values));
    }
}
