// Stand-in for Guava ImmutableSet (not in this repository): a read-only set.
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class rp0 extends LinkedHashSet {
    public rp0(Collection values) {
        super(values);
    }
}
