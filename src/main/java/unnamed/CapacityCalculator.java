package unnamed;

/**
 * Hash map capacities.
 */
public final class CapacityCalculator {
    private CapacityCalculator() {
    }

    /** Capacity for the expected size, so that the map does not resize before it is full. */
    public static int capacityFor(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
