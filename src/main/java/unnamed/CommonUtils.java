package unnamed;

/**
 * Number formatting helpers.
 */
public final class CommonUtils {
    /** 10^0 to 10^9. */
    public static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    private CommonUtils() {
    }

    /** Appends the value as two digits, with a leading zero below 10. */
    public static void appendTwoDigits(StringBuilder target, StringBuilder builder, int value) {
        // Two digits only for 0 to 99: 100 gives "100" and -5 gives "0-5". Output goes to builder,
        // not target.
        if (value < 10) {
            builder.append('0');
        }
        builder.append(value);
    }

    /** A read-only copy of the list. */
    public static java.util.List fromList(java.util.List list) {
        // Copied first, so later changes to the input do not show through.
        return java.util.Collections.unmodifiableList(new java.util.ArrayList(list));
    }
}
