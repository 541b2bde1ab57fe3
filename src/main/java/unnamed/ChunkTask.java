package unnamed;

/** A chunk of work with its sequence number. */
public final class ChunkTask {
    /**
     * Pairs an untyped task with its sequence number, both fixed at construction.
     */
    public final long sequence;
    public final Object task;

    public ChunkTask(long sequence, Object task) {
        this.sequence = sequence;
        this.task = task;
    }
}
