/*
 * Computes a value once with double-checked locking: the volatile read returns a ready value
 * without locking, and the synchronized recheck lets only one caller run the supplier. The UNSET
 * sentinel, not null, marks the empty state, so a null result is cached too.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** A value made by its supplier on first use, once, under a lock. */
public final class LazyValue implements Lazy<Object> {
    private static final Object UNSET = new Object();

    private Function0<?> supplier;
    private volatile Object value = UNSET;

    public LazyValue(Function0<?> supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            if (value == UNSET) {
                value = supplier.invoke();
                // Dropping the supplier frees what it captured; if invoke throws, value stays
                // UNSET and the supplier is kept, so the next call tries again.
                supplier = null;
            }
            return value;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }
}
