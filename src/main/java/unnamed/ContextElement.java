/*
 * A single coroutine context element that also acts as a one-entry context: lookup and removal
 * match only its own key, and fold applies the operation once, to itself.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Context element: a context holding only itself, under its key.
 */
public abstract class ContextElement implements ContinuationOwner {
    public final ContextKey key;

    public ContextElement(ContextKey key) {
        this.key = key;
    }

    public ContextKey getKey() {
        return key;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return getKey().equals(key) ? this : null;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public ContinuationOwner minusKey(ContextKey key) {
        // Removing its own key leaves the empty context.
        return getKey().equals(key) ? EmptyCoroutineContext.INSTANCE : this;
    }
}
