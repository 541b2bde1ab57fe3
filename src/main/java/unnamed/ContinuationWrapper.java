/*
 * Pairs a ResumableCall with a ContinuationOwner so the call can be resumed as a Continuation
 * under that owner, and forwards every resume unchanged to the delegate.
 */
package unnamed;

public final class ContinuationWrapper implements Continuation, CallStackFrame {
    public final ResumableCall delegate;
    public final ContinuationOwner context;

    public ContinuationWrapper(ResumableCall delegate, ContinuationOwner context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override // unnamed.Continuation
    public final ContinuationOwner getContext() {
        return this.context;
    }

    @Override // unnamed.CallStackFrame
    public final CallStackFrame getCallerFrame() {
        // The delegate is reported as the caller, so a frame walk passes straight from here to the
        // delegate.
        return this.delegate;
    }

    @Override // unnamed.Continuation
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
