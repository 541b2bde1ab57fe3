package unnamed;

import java.util.Iterator;

/** Iterator over the entries of a CustomMapA (mode 0) or CustomMapB (mode 1) in key order. */
public class MapEntryIterator implements Iterator {
    public final Iterator delegate;

    /**
     * Whatever the mode, iteration follows map.entries, and remove deletes from that map.
     */
    public MapEntryIterator(CustomMapA map, int mode) {
        this(map.entries.entrySet().iterator());
    }

    MapEntryIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
