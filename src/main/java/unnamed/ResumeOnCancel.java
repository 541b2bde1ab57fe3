package unnamed;

public final class ResumeOnCancel extends AbstractJob {
    public final oj continuation;

    public ResumeOnCancel(oj continuation) {
        this.continuation = continuation;
    }

    @Override // unnamed.AbstractJob
    public final boolean isCancellable() {
        // Reports itself as not cancellable.
        return false;
    }

    @Override // unnamed.AbstractJob
    public final void onCancelled(Throwable cause) {
        // Resumes the continuation with sg2.a whatever the cause, so the waiter always continues.
        this.continuation.resumeWith(sg2.a);
    }
}
