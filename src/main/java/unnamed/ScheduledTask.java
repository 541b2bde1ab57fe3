package unnamed;

/**
 * A task for a worker pool: when it was submitted and whether it may block.
 */
public abstract class ScheduledTask implements Runnable {
    /**
     * Both fields stay writable after construction; nothing here validates them.
     */
    public long submissionTime;
    public boolean blocking;

    public ScheduledTask(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }
}
