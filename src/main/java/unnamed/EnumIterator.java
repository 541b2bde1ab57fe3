/*
 * Walks an EnumEntries from a given start index up to its size. It keeps the position in the
 * public index field, so callers can read it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterator over EnumEntries starting at the given index. */
public final class EnumIterator implements Iterator<Object> {
    public final EnumEntries entries;
    public int index;

    public EnumIterator(EnumEntries entries, int index) {
        this.entries = entries;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        // If the start index is already at or beyond the size, the iterator is exhausted from the
        // beginning.
        return index < entries.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the element at the current index, then advances: from index 2, this returns
        // entry 2 and leaves index at 3.
        return entries.get(index++);
    }
}
