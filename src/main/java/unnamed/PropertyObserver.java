package unnamed;

/** The mpv_format a property is observed in; format is mpv's number. */
public enum PropertyObserver {
    /**
     * These numbers must stay mpv's format codes; none of the constants uses 2.
     */
    None(0),
    String(1),
    Flag(3),
    Int64(4),
    Double(5);

    public final int format;

    PropertyObserver(int format) {
        this.format = format;
    }
}
