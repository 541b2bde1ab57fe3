package unnamed;

/**
 * String building and hash combining helpers for toString and hashCode bodies.
 */
public final class StatsUtil {
    private StatsUtil() {
    }

    /** Appends text, value and text to the builder. */
    public static StringBuilder append(StringBuilder builder, String before, long value, String after) {
        // Returns the same builder, so calls can be chained.
        return builder.append(before).append(value).append(after);
    }

    /** Appends both texts and returns the builder's text. */
    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** Appends the value and the suffix and returns the builder's text. */
    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** A builder holding prefix, value and middle text. */
    public static StringBuilder builderAround(long value, String prefix, String middle) {
        return new StringBuilder(prefix).append(value).append(middle);
    }

    /** A builder holding prefix, value and separator. */
    public static StringBuilder formatPair(long value, String prefix, String separator) {
        // This overload returns the builder; the int overload returns a finished string.
        return new StringBuilder(prefix).append(value).append(separator);
    }

    /** prefix, first, separator, second. */
    public static String formatPair(int first, int second, String prefix, String separator) {
        // For example, (3, 4, "(", ", ") gives "(3, 4".
        return prefix + first + separator + second;
    }

    /** prefix, left, separator, right. */
    public static String formatRange(int left, int right, String prefix, String separator) {
        return prefix + left + separator + right;
    }

    /** prefix, index, " of ", size, suffix. */
    public static String format(int index, int size, String prefix, String suffix) {
        // For example, (2, 5, "Item ", ".") gives "Item 2 of 5.".
        return prefix + index + " of " + size + suffix;
    }

    /** prefix, value, suffix. */
    public static String join(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix, value, suffix. */
    public static String concatWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** The parts joined as text. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // A null part is appended as "null", and no parts at all give an empty string.
            builder.append(part);
        }
        return builder.toString();
    }

    /** A builder holding the parts. */
    public static StringBuilder startBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** A builder holding the parts. */
    public static StringBuilder concatToBuilder(Object... parts) {
        // Returns a new builder each call, never a shared one.
        return startBuilder(parts);
    }

    /** (hash + value's hash) * multiplier, for a data-class hashCode step. */
    public static int hashCombine(Object value, int hash, int multiplier) {
        // A null value adds 0. For example, value hash 5, hash 1 and multiplier 31 give (1 + 5) *
        // 31 = 186. Overflow wraps silently, as int arithmetic does.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Same as hashCombine. */
    public static int combineHash(Object value, int hash, int multiplier) {
        return hashCombine(value, hash, multiplier);
    }

    /** Same as hashCombine. */
    public static int mixHash(Object value, int hash, int multiplier) {
        return hashCombine(value, hash, multiplier);
    }

    /** Builds the bundle keys of the field ids. */
    public static void keys(int... ids) {
        for (int id : ids) {
            // The returned key is discarded.
            Tags.toKey(id);
        }
    }

    /** Same as keys. */
    public static void registerKeys(int... ids) {
        keys(ids);
    }
}
