package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine context: a set of elements indexed by their keys.
 */
public interface ContinuationOwner {
    /** The element stored under the key, or null. */
    ContextElement get(ContextKey key);

    /** Folds the elements from the outermost to the innermost. */
    Object fold(Object initial, Function2 operation);

    /** This context without the element under the key. */
    ContinuationOwner minusKey(ContextKey key);

    /** This context with the elements of the other; the other's elements win on equal keys. */
    default ContinuationOwner plus(ContinuationOwner other) {
        // Adding the empty context changes nothing; returning this keeps the same instance.
        if (other == EmptyCoroutineContext.INSTANCE) {
            return this;
        }
        return (ContinuationOwner) other.fold(this, (acc, element) -> {
            ContextElement e = (ContextElement) element;
            // The old element with the same key is dropped first, so the newer one replaces it and
            // lands last.
            ContinuationOwner removed = ((ContinuationOwner) acc).minusKey(e.getKey());
            // A lone remaining element is returned bare rather than wrapped with an empty left
            // part.
            return removed == EmptyCoroutineContext.INSTANCE ? e : new Combined(removed, e);
        });
    }

    /** Two or more elements: the left part and the last element added. */
    final class Combined implements ContinuationOwner {
        public final ContinuationOwner left;
        public final ContextElement element;

        public Combined(ContinuationOwner left, ContextElement element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public ContextElement get(ContextKey key) {
            ContinuationOwner cur = this;
            // Walks the chain in a loop, newest element first, so a deep context does not grow the
            // stack.
            while (true) {
                Combined c = (Combined) cur;
                ContextElement found = c.element.get(key);
                if (found != null) {
                    return found;
                }
                if (!(c.left instanceof Combined)) {
                    return c.left.get(key);
                }
                cur = c.left;
            }
        }

        @Override
        public Object fold(Object initial, Function2 operation) {
            // The left part is folded first, so the newest element is applied last.
            return operation.invoke(left.fold(initial, operation), element);
        }

        @Override
        public ContinuationOwner minusKey(ContextKey key) {
            if (element.get(key) != null) {
                return left;
            }
            ContinuationOwner newLeft = left.minusKey(key);
            // When nothing was removed, this same instance comes back, so callers can detect no
            // change by identity.
            if (newLeft == left) {
                return this;
            }
            return newLeft == EmptyCoroutineContext.INSTANCE ? element : new Combined(newLeft, element);
        }

        @Override
        public String toString() {
            // Example: elements A then B print as "[A, B]".
            return "[" + fold("", (acc, e) -> ((String) acc).isEmpty() ? e.toString() : acc + ", " + e) + "]";
        }
    }
}
