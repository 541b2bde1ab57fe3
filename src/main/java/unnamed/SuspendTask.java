package unnamed;

/** A suspending task; run takes its argument and the continuation to resume. */
public interface SuspendTask {
    /**
     * Returns the task's value, or a suspension marker when it will resume the continuation later.
     */
    Object run(Object argument, ResumableContinuation continuation);
}
