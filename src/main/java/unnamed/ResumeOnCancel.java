package unnamed;

import kotlin.Unit;

public final class ResumeOnCancel extends AbstractJob {
    public final CancellableContinuation continuation;

    public ResumeOnCancel(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // unnamed.AbstractJob
    public final boolean isRemovable() {
        // Reports itself as not cancellable.
        return false;
    }

    @Override // unnamed.AbstractJob
    public final void handleCancellation(Throwable cause) {
        // Resumes the continuation with Unit whatever the cause, so the waiter always continues.
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
