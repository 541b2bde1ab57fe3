/*
 * Moves in both directions over an ImmutableList by index, treating the size captured at
 * construction as the end; every mutating method throws UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** Read-only list iterator over an ImmutableList by index. */
public final class IndexedListIterator implements ListIterator {
    public final ImmutableList list;
    public final int size;
    /**
     * The cursor sits between elements: index is the position of the next element and ranges from
     * 0 to size.
     */
    public int index;

    public IndexedListIterator(ImmutableList list, int index) {
        this.list = list;
        this.size = list.size();
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // The index is decremented before reading, so next followed by previous returns the same
        // element. For example, from index 2, next gives element 2 and moves to 3, then previous
        // moves back to 2 and gives element 2 again.
        return list.get(--index);
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
