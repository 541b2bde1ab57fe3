package unnamed;

import java.util.Arrays;

/** Builder of a long array: buffer holds the values, position is their count. */
public final class LongArrayBuilder extends ArrayBuilder<Long> {
    public long[] buffer = new long[0];
    public int position;

    @Override
    public int size() {
        return this.position;
    }

    @Override
    public void ensureCapacity(int capacity) {
        if (this.buffer.length < capacity) {
            // Grows to at least double: length 4 and capacity 5 give 8, so appends stay amortised;
            // from 0 it grows to exactly capacity.
            this.buffer = Arrays.copyOf(this.buffer, Math.max(capacity, this.buffer.length * 2));
        }
    }

    @Override
    public LongArrayHolder build() {
        // Trimmed to position, so the unused tail of the buffer is left out.
        return new LongArrayHolder(Arrays.copyOf(this.buffer, this.position));
    }
}
