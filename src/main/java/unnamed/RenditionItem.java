package unnamed;

/** A stream rendition and its info. */
public final class RenditionItem {
    /** What a rendition declares. */
    public static final class Info {
        public final int bitrate;

        public Info(int bitrate) {
            this.bitrate = bitrate;
        }
    }

    public final String url;
    public final Info info;

    /**
     * The bitrate is read from info; nothing here checks url or info for null.
     */
    public RenditionItem(String url, Info info) {
        this.url = url;
        this.info = info;
    }
}
