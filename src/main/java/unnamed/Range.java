/*
 * Holds a long progression and rejects a zero step; whether it is empty depends on the sign of the
 * step.
 */
package unnamed;

/**
 * Progression of longs from start to endInclusive by step.
 */
public abstract class Range {
    public final long start;
    public final long endInclusive;
    public final long step;

    public Range(long start, long endInclusive, long step) {
        if (step == 0L) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.start = start;
        this.endInclusive = endInclusive;
        this.step = step;
    }

    public boolean isEmpty() {
        // For example, start 5 and end 1 is empty with step 1 but not with step -1.
        return step > 0L ? start > endInclusive : start < endInclusive;
    }
}
