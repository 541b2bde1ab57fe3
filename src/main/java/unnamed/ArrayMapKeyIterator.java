/*
 * Walks a SimpleArrayMap's keys or values, or a HashValueSet's values, by index. It reads the
 * owner's current size on every step, so removals made through remove() stay in step with the
 * walk.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterator over a SimpleArrayMap's keys (mode 0) or values (mode 1), or a HashValueSet's values. */
public final class ArrayMapKeyIterator implements Iterator {
    public final Object owner;
    public final int mode;
    public int index;
    public boolean canRemove;

    public ArrayMapKeyIterator(SimpleArrayMap map, int mode) {
        this.owner = map;
        this.mode = mode;
    }

    public ArrayMapKeyIterator(HashValueSet set) {
        this.owner = set;
        this.mode = 2;
    }

    private int size() {
        return mode == 2 ? ((HashValueSet) owner).count : ((SimpleArrayMap) owner).size;
    }

    @Override
    public boolean hasNext() {
        return index < size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = index++;
        canRemove = true;
        switch (mode) {
            case 0:
                return ((SimpleArrayMap) owner).keyAt(i);
            case 1:
                return ((SimpleArrayMap) owner).valueAt(i);
            default:
                return ((HashValueSet) owner).values[i];
        }
    }

    @Override
    public void remove() {
        // Only one remove is allowed per next(): next() sets canRemove and this clears it.
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // Steps back to the index that next() just returned, which removeAt then deletes. The next
        // call to next() reads that index again.
        index--;
        canRemove = false;
        if (mode == 2) {
            ((HashValueSet) owner).removeAt(index);
        } else {
            ((SimpleArrayMap) owner).removeAt(index);
        }
    }
}
