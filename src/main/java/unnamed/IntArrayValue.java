package unnamed;

/** An int array as a serializer's value. */
public final class IntArrayValue extends ArrayHolder<Integer> {
    public final int[] storage;

    public IntArrayValue(int[] storage) {
        // Keeps the given array itself, so later changes to it show here.
        this.storage = storage;
    }
}
