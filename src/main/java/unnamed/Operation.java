package unnamed;

import kotlin.jvm.functions.Function1;

/** One mpv operation of an MpvOperationQueue: its work and the deferred result callers wait on. */
public final class Operation {
    public final String label;
    public final kotlin.jvm.functions.Function0 work;
    /** Completes with the work's value or failure. */
    public final CompletionTarget deferred = new CompletionTarget(true);

    public Operation(String label, kotlin.jvm.functions.Function0 work) {
        this.label = label;
        this.work = work;
    }

    /** Arms the deadline, runs the work and completes the deferred; never suspends. */
    public Object run(Function1 armDeadline, Continuation continuation) {
        // The deadline is armed before the work starts, so the deadline also covers a work call
        // that never returns.
        armDeadline.invoke(this);
        try {
            deferred.tryComplete(work.invoke());
        } catch (Throwable e) {
            // A thrown failure still completes the deferred, so callers waiting on it are never
            // left waiting.
            deferred.tryComplete(new FailureResult(e));
        }
        return kotlin.Unit.INSTANCE;
    }
}
