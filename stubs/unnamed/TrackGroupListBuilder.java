// Stand-in for Guava ImmutableList.Builder (not in this repository): collects track groups.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TrackGroupListBuilder {
    public final ArrayList items = new ArrayList();

    /** Adds one element. */
    public TrackGroupListBuilder add(Object item) {
        // A null element is accepted here, unlike Guava, whose builder throws on null.
        items.add(item);
        return this;
    }

    /** The collected elements. */
    public List build() {
        return new ArrayList(items);
    }
}
