/*
 * Wraps one fixed coroutine context and hands it back as the scope's context; toString shows that
 * context.
 */
package unnamed;

/**
 * Plain coroutine scope over a fixed context.
 */
public final class Scope implements CoroutineScope {
    public final ContinuationOwner context;

    public Scope(Object context) {
        // The cast happens here, so a context of the wrong type fails at construction with
        // ClassCastException rather than on first use.
        this.context = (ContinuationOwner) context;
    }

    @Override
    public ContinuationOwner getCoroutineContext() {
        return context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + context + ")";
    }
}
