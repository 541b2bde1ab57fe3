package unnamed;

/**
 * Handler told of a job's completion; cause is null on success.
 */
public interface CompletionCallback {
    /**
     * Runs on the completing thread, after the job's state is final and outside its lock.
     */
    void invoke(Throwable cause);
}
