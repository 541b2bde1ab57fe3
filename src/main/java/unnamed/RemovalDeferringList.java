/*
 * Keeps unique non-null items and allows removal while an iteration is running. While
 * iterationDepth is above zero, removal only nulls the slot and sets hasNullHoles, and size counts
 * live items separately from items.size().
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class RemovalDeferringList implements Iterable {
    public int iterationDepth;
    public int size;
    public final ArrayList items = new ArrayList();
    public boolean hasNullHoles;

    public final void addIfAbsent(Object obj) {
        if (obj != null && !this.items.contains(obj)) {
            this.items.add(obj);
            this.size++;
        }
    }

    /**
     * Returns false for null or absent items; otherwise size drops by one whether the slot is
     * removed or only nulled.
     */
    public final boolean removeItem(Object obj) {
        if (obj == null) {
            return false;
        }
        int index = this.items.indexOf(obj);
        if (index == -1) {
            return false;
        }
        if (this.iterationDepth == 0) {
            this.items.remove(index);
        } else {
            this.hasNullHoles = true;
            this.items.set(index, null);
        }
        this.size--;
        return true;
    }

    @Override
    public final Iterator iterator() {
        return new CleaningIterator(this);
    }
}
