package unnamed;

import java.util.Iterator;

/** Indices from start to end exclusive; last is end - 1. */
public class IndexRange extends IndexProgression implements Iterable<Integer> {
    public IndexRange(int start, int endExclusive, int step) {
        // Stores endExclusive - 1 as the inclusive last; for example, start 0 and end 5 give last
        // 4.
        super(start, endExclusive - 1, step);
    }

    /** Iterates the indices; the iterator is an IntIndexIterator. */
    @Override
    public Iterator<Integer> iterator() {
        return new IntIndexIterator(first, last, step);
    }
}
