package unnamed;

/** Marks a path slot with nothing in it. */
public final class PathMarker {
    /**
     * This is the only instance, since the constructor is private, so it can be compared by
     * identity.
     */
    public static final PathMarker EMPTY = new PathMarker();

    private PathMarker() {
    }
}
