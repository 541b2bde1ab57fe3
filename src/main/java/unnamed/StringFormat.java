package unnamed;

/**
 * String building and hash combining helpers for toString, hashCode and messages.
 */
public final class StringFormat {
    private StringFormat() {
    }

    /** Appends the value and the suffix and returns the builder's text. */
    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        // The builder is changed in place and keeps the appended text too.
        return builder.append(value).append(suffix).toString();
    }

    /** (hash + value's hash) * multiplier, for a data-class hashCode step. */
    public static int combineHash(Object value, int hash, int multiplier) {
        // combineHash and hashWith make the same call, so they give the same result for the same
        // arguments.
        return StatsUtil.hashCombine(value, hash, multiplier);
    }

    /** Same as combineHash. */
    public static int hashWith(Object value, int hash, int multiplier) {
        return StatsUtil.hashCombine(value, hash, multiplier);
    }

    /** The parts joined as text. */
    public static String concat(Object... parts) {
        return StatsUtil.concat(parts);
    }

    /** The prefix followed by the number. */
    public static String prefixed(int value, String prefix) {
        // Same result as withPrefix: (7, "n=") gives "n=7".
        return prefix + value;
    }

    /** The prefix followed by the number. */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
