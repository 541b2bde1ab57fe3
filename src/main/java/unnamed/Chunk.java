package unnamed;

/**
 * One chunk of a parallel download: its own task, the byte range it covers and its status.
 */
public final class Chunk {
    public final DownloadTask task;
    public final long fromByte;
    public final long toByte;
    /**
     * Every chunk starts as enqueued; only the status changes, the range is fixed.
     */
    public TaskStatus status = TaskStatus.enqueued;

    public Chunk(DownloadTask task, long fromByte, long toByte) {
        this.task = task;
        this.fromByte = fromByte;
        this.toByte = toByte;
    }
}
