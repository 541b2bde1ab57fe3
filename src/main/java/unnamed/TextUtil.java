package unnamed;

/** Hash and toString steps of the billing data classes. */
public final class TextUtil {
    private TextUtil() {
    }

    /** (hash + text's hash) * multiplier. */
    public static int accumulateHash(String text, int hash, int multiplier) {
        // Null text adds 0. For example, hash 1, text "a" (97) and multiplier 31 give (1 + 97) *
        // 31 = 3038.
        return (hash + (text == null ? 0 : text.hashCode())) * multiplier;
    }

    /** Appends value and suffix and returns the text. */
    public static String finishString(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
