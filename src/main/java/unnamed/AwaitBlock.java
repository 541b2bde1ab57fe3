package unnamed;

/** What a blocking wait waits for: the completion of job. */
public final class AwaitBlock {
    public final CompletionTarget job;
    public final int kind;

    /**
     * completion is not stored; only job and kind are kept.
     */
    public AwaitBlock(CompletionTarget job, Object completion, int kind) {
        this.job = job;
        this.kind = kind;
    }
}
