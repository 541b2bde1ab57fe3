package unnamed;

/** A built request: the values of its CronetRequestInfo at build time. */
public final class RequestRecord {
    public final Object source;
    public final Object request;
    public final long timeoutMs;

    /**
     * Later reassignments of the info's fields do not reach this record; the referenced objects
     * are shared.
     */
    public RequestRecord(CronetRequestInfo info) {
        this.source = info.source;
        this.request = info.request;
        this.timeoutMs = info.timeoutMs;
    }
}
