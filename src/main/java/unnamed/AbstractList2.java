package unnamed;

import java.util.Iterator;

/** Base of read-only iterators: remove is not supported. */
public abstract class AbstractList2 implements Iterator {
    public AbstractList2(int unused) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
