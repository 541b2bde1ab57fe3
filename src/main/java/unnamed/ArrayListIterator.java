/*
 * Walks a list of type au2 in both directions by keeping a cursor index that runs from 0 up to a
 * size captured at construction. next reads at the cursor and then advances it, while previous
 * steps back and then reads, so alternating the two calls returns the same element. add and set
 * always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ArrayListIterator extends ReadOnlyIterator implements ListIterator {
    public int index;
    public final int size;
    public final au2 list;

    public ArrayListIterator(au2 list, int index) {
        super(1);
        int listSize = list.size();
        // Validates the start index against the list size before any field is assigned.
        PreconditionUtils.checkPositionIndex(index, listSize);
        // The size is a snapshot, so hasNext compares against the element count at construction,
        // not the list's current size.
        this.size = listSize;
        this.index = index;
        this.list = list;
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(int position) {
        return this.list.get(position);
    }

    @Override
    public final boolean hasNext() {
        int current = this.index;
        boolean result;
        if (current < this.size) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final boolean hasPrevious() {
        int current = this.index;
        boolean result;
        if (current > 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Post-increment: with index 2, this reads element 2 and leaves the cursor at 3.
            return this.elementAt(this.index++);
        }

        Diagnostics.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            // Pre-decrement: from index 3, the cursor moves to 2 and reads element 2, which is the
            // element the preceding next returned.
            return this.elementAt(--this.index);
        }

        Diagnostics.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
