// Stand-in for Guava ImmutableSet (not in this repository): a read-only copy of a set.
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Unlike Guava's ImmutableSet, this copy can still be changed and may hold null.
 */
public final class ResumeDataStore extends LinkedHashSet {
    private ResumeDataStore(Set set) {
        super(set);
    }

    public static ResumeDataStore copyOf(HashSet set) {
        return new ResumeDataStore(set);
    }
}
