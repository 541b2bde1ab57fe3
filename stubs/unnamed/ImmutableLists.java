// Stand-in for Guava ImmutableList.builder() (not in this repository; kept beside the real Guava because its builder is the tree's TrackGroupListBuilder, and named apart from the tree's own ImmutableList): makes list builders.
package unnamed;

public final class ImmutableLists {
    private ImmutableLists() {
    }

    /** A new builder. */
    public static TrackGroupListBuilder builder() {
        return new TrackGroupListBuilder();
    }
}
