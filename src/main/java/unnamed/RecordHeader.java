package unnamed;

/** Count of events dropped for one reason. */
public final class RecordHeader {
    public final long eventsDroppedCount;
    public final int reason;

    /**
     * The dropped count is a long; reason is an int code stored as given.
     */
    public RecordHeader(long eventsDroppedCount, int reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }
}
