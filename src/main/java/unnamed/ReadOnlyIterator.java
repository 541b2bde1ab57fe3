package unnamed;

import java.util.Iterator;

/** Base of read-only iterators: remove is not supported. */
public abstract class ReadOnlyIterator implements Iterator {
    /**
     * The int argument is ignored, so subclasses may pass any value.
     */
    public ReadOnlyIterator(int unused) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
