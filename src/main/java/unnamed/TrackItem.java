package unnamed;

/** A track and its info. */
public final class TrackItem {
    /** Where the track stands. */
    public static final class Info {
        /**
         * Nothing checks the range of this index.
         */
        public final int index;

        public Info(int index) {
            this.index = index;
        }
    }

    /**
     * The track is untyped, so callers cast it themselves.
     */
    public final Object track;
    public final Info info;

    public TrackItem(Object track, Info info) {
        this.track = track;
        this.info = info;
    }
}
