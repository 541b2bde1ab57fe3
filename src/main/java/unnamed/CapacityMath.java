package unnamed;

/** Growth of array-backed builders. */
public final class CapacityMath {
    private CapacityMath() {
    }

    /** About one and a half times the old capacity, at least minCapacity. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        // Example: 10 gives 16.
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            // Example: old 4, min 100: growth gives 7, so 64 << 1 = 128.
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // Past int range the sum wraps negative; MAX_VALUE is used instead.
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
