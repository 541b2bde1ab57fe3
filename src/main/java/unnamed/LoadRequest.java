package unnamed;

/** A media load taken by the core: the media and how to start it. */
public final class LoadRequest {
    public final Media media;
    /**
     * When true the media is loaded without starting playback.
     */
    public final boolean startPaused;

    public LoadRequest(Media media, boolean startPaused) {
        this.media = media;
        this.startPaused = startPaused;
    }

    /** The url and the key the core remembers it by. */
    public static final class Media {
        public final String url;
        public final Object key;

        public Media(String url, Object key) {
            this.url = url;
            this.key = key;
        }
    }
}
