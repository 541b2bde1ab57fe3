/*
 * Keeps timing samples sorted as they arrive, so the median can be read by index without sorting.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** Timing samples in ms of one surface, kept in ascending order for the median. */
public final class SampleBuffer extends AbstractCollection<Double> {
    public final ArrayList<Double> values = new ArrayList<>();
    /**
     * size is set from values.size() after each add.
     */
    public int size;

    @Override
    public boolean add(Double value) {
        int index = Collections.binarySearch(values, value);
        // binarySearch returns -(insertion point)-1 when a value is absent, and -index-1 recovers
        // that point. For example, adding 5.0 to [2.0, 7.0] gives -2, so 5.0 goes in at index 1.
        values.add(index < 0 ? -index - 1 : index, value);
        size = values.size();
        return true;
    }

    @Override
    public Iterator<Double> iterator() {
        // Iteration runs in ascending order and is read-only, so removing through the iterator
        // throws UnsupportedOperationException.
        return Collections.unmodifiableList(values).iterator();
    }

    @Override
    public int size() {
        return size;
    }
}
