/*
 * Wraps a long read as a 64-bit unsigned number, ordering and printing it that way while equality
 * and hashing use the raw bits.
 */
package unnamed;

public final class UnsignedLong implements Comparable<UnsignedLong> {

    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    @Override
    public int compareTo(UnsignedLong other) {
        // Subtracting Long.MIN_VALUE flips the sign bit, so -1, the largest unsigned value, sorts
        // above every non-negative value.
        return Long.compare(value - Long.MIN_VALUE, other.value - Long.MIN_VALUE);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UnsignedLong && value == ((UnsignedLong) other).value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        if (value >= 0) {
            Checks.checkRadix(10);
            return Long.toString(value, 10);
        } else {
            // The unsigned shift halves the value into signed range before dividing by 10, and
            // doubling back gives value/10 or one less; for -1, quotient 1844674407370955160
            // leaves remainder 15.
            long quotient = ((value >>> 1) / 10) << 1;
            long rem = value - quotient * 10;
            // Corrects the underestimate; remainder 15 becomes 5 and the quotient becomes
            // 1844674407370955161.
            if (rem >= 10) {
                rem -= 10;
                quotient++;
            }
            Checks.checkRadix(10);
            String quotientText = Long.toString(quotient, 10);
            Checks.checkRadix(10);
            return quotientText + Long.toString(rem, 10);
        }
    }
}
