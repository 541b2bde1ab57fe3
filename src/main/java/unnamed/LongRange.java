/*
 * Inclusive range of longs with step 1, empty whenever start exceeds endInclusive; EMPTY uses the
 * bounds 1..0.
 */
package unnamed;

public final class LongRange extends Range {
    public static final LongRange EMPTY = new LongRange(1L, 0L);

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            // All empty ranges are equal.
            if (!isEmpty() || !((LongRange) obj).isEmpty()) {
                LongRange range = (LongRange) obj;
                // Reached when at least one side is non-empty, so the bounds decide: 1..3 against
                // 1..4 gives false.
                if (this.start != range.start || this.endInclusive != range.endInclusive) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Empty ranges all hash to -1 so that equal empty ranges share a hash; otherwise 1..3
        // gives 31*1+3 = 34.
        if (isEmpty()) {
            return -1;
        }
        return Long.hashCode(this.endInclusive) + (Long.hashCode(this.start) * 31);
    }

    @Override
    public final boolean isEmpty() {
        return this.start > this.endInclusive;
    }

    public final String toString() {
        // Prints the raw bounds even when empty, so EMPTY shows as 1..0.
        return this.start + ".." + this.endInclusive;
    }
}
