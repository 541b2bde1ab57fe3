/*
 * Supplies a fresh ArrayList with initial capacity two on each get call.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements ValueSupplier, Serializable {
    @Override // unnamed.ValueSupplier
    public final Object get() {
        return new ArrayList(2);
    }
}
