// Stand-in for media3 DefaultTrackSelector's orderings (not in this repository): natural order of format values.
package unnamed;

public final class TrackOrderings {
    @SuppressWarnings("unchecked")
    public static final SortKey FORMAT_ORDER = new SortKey((left, right) -> {
        if (left == right) {
            return 0;
        }
        if (left == null) {
            return -1;
        }
        if (right == null) {
            return 1;
        }
        return ((Comparable) left).compareTo(right);
    });

    private TrackOrderings() {
    }
}
