/*
 * A list backed by an ArrayList that callers fill and then seal with build. After that, add, set
 * and remove throw UnsupportedOperationException, and so do the AbstractList methods built on
 * them. Reads keep working.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

/**
 * Growable list that becomes read-only once built.
 */
public final class StringList extends AbstractList<Object> implements RandomAccess {
    private final ArrayList<Object> items;
    private boolean readOnly;

    public StringList() {
        this.items = new ArrayList<>();
    }

    public StringList(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    /** Marks the list read-only and returns it. */
    public StringList build() {
        // Sealing is one-way: nothing sets readOnly back to false.
        readOnly = true;
        return this;
    }

    private void checkWritable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, Object element) {
        checkWritable();
        // modCount rises on each size change so that AbstractList's iterators and sublists fail
        // fast. set leaves it alone because the size stays the same.
        modCount++;
        items.add(index, element);
    }

    @Override
    public Object set(int index, Object element) {
        checkWritable();
        return items.set(index, element);
    }

    @Override
    public Object remove(int index) {
        checkWritable();
        modCount++;
        return items.remove(index);
    }
}
