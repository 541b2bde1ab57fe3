/*
 * Walks the items of a RemovalDeferringList, skipping null entries and stopping at the size the
 * list had when the iterator was created. Creating an iterator raises the list's iterationDepth.
 * release() lowers it again, and it runs on its own once hasNext() or next() finds no more items.
 * When the last open iteration ends and the list has its hasNullHoles flag set, release() compacts
 * the list by removing every null entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class CleaningIterator implements Iterator {
    
    public final RemovalDeferringList owner;
    /**
     * Index of the next slot to inspect, and it only moves forward.
     */
    public int position;
    /**
     * Items appended during the iteration sit beyond this bound, so they are never visited.
     */
    public final int snapshotSize;
    /**
     * Guards release() so that the depth is lowered only once, even if hasNext() keeps returning
     * false.
     */
    public boolean released;

    public CleaningIterator(RemovalDeferringList owner) {
        this.owner = owner;
        // Each iterator that is created must later be released, or the depth never returns to zero
        // and the null holes are never removed.
        owner.iterationDepth++;
        snapshotSize = owner.items.size();
    }

    // Ends this iteration once; when no iteration is left, the null holes are dropped from the list.
    public final void release() {
        if (released) {
            return;
        }
        released = true;
        RemovalDeferringList owner = this.owner;
        owner.iterationDepth = owner.iterationDepth - 1;
        if (owner.iterationDepth <= 0 && owner.hasNullHoles) {
            owner.hasNullHoles = false;
            ArrayList items = owner.items;
            // Removing from the back keeps lower indices stable: for [a, null, null, b], removing
            // at 2 and then at 1 leaves [a, b].
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) == null) {
                    items.remove(i);
                }
            }
        }
    }

    @Override
    public boolean hasNext() {
        RemovalDeferringList owner = this.owner;
        ArrayList items = owner.items;
        int i = this.position;
        // hasNext() scans ahead without storing the result, so next() repeats the same skip over
        // null entries.
        while (i < this.snapshotSize && items.get(i) == null) {
            i++;
        }
        boolean hasNext = i < this.snapshotSize;
        if (!hasNext) {
            release();
        }
        return hasNext;
    }

    @Override
    public Object next() {
        RemovalDeferringList owner = this.owner;
        ArrayList items = owner.items;
        int i = this.position;
        while (i < this.snapshotSize && items.get(i) == null) {
            i++;
            // Unlike hasNext(), next() saves the skip so that later calls start past the null
            // entries.
            this.position = i;
        }
        int i2 = this.position;
        if (i2 < this.snapshotSize) {
            this.position = i2 + 1;
            return items.get(i2);
        }
        // Running out in next() releases the iteration before Diagnostics.throwNoSuchElement()
        // runs.
        release();
        Diagnostics.throwNoSuchElement();
        return null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(); 
    }
}
