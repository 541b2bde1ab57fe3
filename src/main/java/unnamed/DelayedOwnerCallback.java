/*
 * A DelayedTask whose run resumes the stored continuation on the owner TaskLoop. The time goes to
 * the base class, and toString appends the continuation to the base description.
 */
package unnamed;

public final class DelayedOwnerCallback extends DelayedTask {
    public final TaskLoop owner;
    public final CancellableContinuation continuation;

    public DelayedOwnerCallback(TaskLoop owner, long time, CancellableContinuation continuation) {
        super(time);
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        this.continuation.resumeOn(this.owner);
    }

    @Override
    public final String toString() {
        return super.toString() + this.continuation;
    }
}
