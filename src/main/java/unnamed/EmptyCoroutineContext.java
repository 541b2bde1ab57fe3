/*
 * A single shared context that holds no elements: lookups find nothing, and folding or removing a
 * key changes nothing. The private constructor keeps INSTANCE the only object.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The coroutine context with no elements.
 */
public final class EmptyCoroutineContext implements ContinuationOwner {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        // With no elements, the operation is never called, so the starting value comes back
        // untouched.
        return initial;
    }

    @Override
    public ContinuationOwner minusKey(ContextKey key) {
        return this;
    }

    @Override
    public ContinuationOwner plus(ContinuationOwner other) {
        // Adding to an empty context gives the other context itself, since there is nothing to
        // merge.
        return other;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
