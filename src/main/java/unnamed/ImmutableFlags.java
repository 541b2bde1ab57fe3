/*
 * Holds three booleans copied once from an OffloadBuilder, with equality over all three; DEFAULT
 * is built from a new, unchanged builder.
 */
package unnamed;

public final class ImmutableFlags {

    public static final ImmutableFlags DEFAULT = new OffloadBuilder().build();

    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    public ImmutableFlags(OffloadBuilder builder) {
        this.flagOne = builder.primarySupported;
        this.flagTwo = builder.secondaryOffloadEnabled;
        this.flagThree = builder.secondaryOffloadFallback;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ImmutableFlags that = (ImmutableFlags) other;
        return flagOne == that.flagOne &&
                flagTwo == that.flagTwo &&
                flagThree == that.flagThree;
    }

    @Override
    public int hashCode() {
        // The flags fill bits 2, 1 and 0, so each of the eight combinations hashes to its own
        // value from 0 to 7; e.g. flagOne and flagThree set gives 4 + 1 = 5.
        return ((flagOne ? 1 : 0) << 2) + ((flagTwo ? 1 : 0) << 1) + (flagThree ? 1 : 0);
    }
}
