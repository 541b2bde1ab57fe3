package unnamed;

/** Hash map sizing. */
public final class MapSizing {
	private MapSizing() {
	}

	/** Initial capacity for a hash map that holds expectedSize entries without rehashing. */
	public static int capacityFor(int expectedSize) {
		// A negative size is passed through unchanged.
		if (expectedSize < 0) {
			return expectedSize;
		}
		if (expectedSize < 3) {
			return expectedSize + 1;
		}
		if (expectedSize < 1 << 30) {
			// Load factor 0.75: 10 expected gives 10 / 0.75 + 1 = 14.33, so 14.
			return (int) (expectedSize / 0.75f + 1.0f);
		}
		// From 2^30 up, the capacity is capped.
		return Integer.MAX_VALUE;
	}
}
