package unnamed;

/** Where a passthrough track descriptor came from; none of the built-in descriptors has one. */
public final class TrackSource {
    /**
     * The name is stored as given, with no null or empty check.
     */
    public final String name;

    public TrackSource(String name) {
        this.name = name;
    }
}
