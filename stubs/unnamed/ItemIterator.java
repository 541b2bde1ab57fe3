// Stand-in for Guava UnmodifiableListIterator (not in this repository).
package unnamed;

import java.util.Iterator;

public final class ItemIterator implements Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new java.util.NoSuchElementException();
    }
}
