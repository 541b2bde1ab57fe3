package unnamed;

import java.util.Iterator;

/** Iterator over a LinkedMap's entries in insertion order; remove keeps the size field right. */
public final class LinkedMapEntryIterator implements Iterator {
    public final LinkedMap map;
    public final Iterator delegate;

    public LinkedMapEntryIterator(LinkedMap map) {
        this.map = map;
        this.delegate = map.entries.entrySet().iterator();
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
        map.size = map.entries.size();
    }
}
