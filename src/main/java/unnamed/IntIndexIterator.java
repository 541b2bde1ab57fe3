/*
 * Walks an arithmetic progression from first to last by step, handing out unboxed ints through
 * nextInt, while next() boxes them for Iterator callers. hasMore and next together hold the
 * position, and the element equal to finalElement is the last one served.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the ints of a range without boxing through nextInt; hasMore tells whether one is left.
 */
public final class IntIndexIterator implements Iterator<Integer> {
    public final int step;
    public final int finalElement;
    public boolean hasMore;
    public int next;

    public IntIndexIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.hasMore = step > 0 ? first <= last : first >= last;
        // For an empty range, next is set to last, so the first nextInt meets finalElement with
        // hasMore false and throws; for example first 3, last 1, step 1.
        this.next = hasMore ? first : last;
    }

    public int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
