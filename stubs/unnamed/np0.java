// Stand-in for Guava ImmutableList (not in this repository): makes list builders.
package unnamed;

public final class np0 {
    private np0() {
    }

    /** A new builder. */
    public static TrackGroupListBuilder l() {
        return new TrackGroupListBuilder();
    }
}
