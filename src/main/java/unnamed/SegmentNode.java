package unnamed;

/**
 * A segment of a channel's cell list: its id, the previous segment, the owning channel and the
 * count of pointers to it.
 */
public final class SegmentNode {
    public final long id;
    public volatile SegmentNode prev;
    public final Object channel;
    /**
     * Volatile, like prev, so updates are seen across threads without locking.
     */
    public volatile int pointers;

    public SegmentNode(long id, SegmentNode prev, Object channel, int pointers) {
        this.id = id;
        this.prev = prev;
        this.channel = channel;
        this.pointers = pointers;
    }
}
