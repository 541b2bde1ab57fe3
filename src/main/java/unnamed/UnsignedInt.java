/*
 * Wraps an int that is compared and printed as an unsigned 32-bit value. Equality and hash use the
 * raw bits.
 */
package unnamed;

public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        int i = ((UnsignedInt) other).value;
        int i2 = this.value;
        // Flipping the sign bit maps unsigned order onto signed order. -1 (unsigned 4294967295)
        // becomes MAX_VALUE and 1 becomes MIN_VALUE + 1, so -1 sorts above 1.
        int i3 = i ^ Integer.MIN_VALUE;
        int i4 = i2 ^ Integer.MIN_VALUE;
        if (i4 < i3) {
            return -1;
        }
        return i4 == i3 ? 0 : 1;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedInt) && this.value == ((UnsignedInt) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Masking into a long gives the unsigned text, so -1 prints as 4294967295.
        return String.valueOf(((long) this.value) & 4294967295L);
    }
}
