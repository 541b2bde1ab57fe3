package unnamed;

import java.util.Arrays;

/** Builder of an int array: buffer holds the values, position is their count. */
public final class IntArrayBuilder extends ArrayBuilder<Integer> {
    public int[] buffer = new int[0];
    public int position;

    @Override
    public int size() {
        return this.position;
    }

    @Override
    public void ensureCapacity(int capacity) {
        if (this.buffer.length < capacity) {
            // Grows to at least double the length, so repeated appends copy rarely. From length 0
            // it grows straight to capacity.
            this.buffer = Arrays.copyOf(this.buffer, Math.max(capacity, this.buffer.length * 2));
        }
    }

    @Override
    public IntArrayValue build() {
        // Copies only the first position values, so spare capacity is dropped and later writes to
        // buffer do not reach the built value.
        return new IntArrayValue(Arrays.copyOf(this.buffer, this.position));
    }
}
