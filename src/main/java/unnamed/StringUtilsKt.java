/*
 * String helpers for null-tolerant case-insensitive equality, replacing every match of a
 * substring, and prefix tests with optional case folding.
 */
package unnamed;

public abstract class StringUtilsKt extends StringSearchBase {
    /**
     * Two nulls compare equal, and a null never equals a non-null.
     */
    public static boolean equalsIgnoreCaseNullable(String string, String other) {
        return string == null ? other == null : string.equalsIgnoreCase(other);
    }

    /**
     * Returns input itself when target is absent. Otherwise it copies each segment before a match,
     * then the replacement, and resumes after the match. For example, "abcab" with "ab" replaced
     * by "x" appends "x" (start 2), then "cx" (start 5), then an empty tail, giving "xcx".
     */
    public static String replaceAllOccurrences(String input, String target, String replacement) {
        input.getClass();
        replacement.getClass();
        int index = StringUtils.indexOf(input, target, 0, false);
        if (index < 0) {
            return input;
        }
        int length = target.length();
        // The capacity assumes a single match, for example 5 - 2 + 1 = 4 in the example above, and
        // StringBuilder grows if more matches follow. A negative sum can only come from int
        // overflow.
        int capacity = (input.length() - length) + replacement.length();
        if (capacity < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(capacity);
        int start = 0;
        do {
            sb.append((CharSequence) input, start, index).append(replacement);
            start = index + length;
            if (index >= input.length()) {
                break;
            }
            // an empty target still has to advance by one character
            index = StringUtils.indexOf(input, target, index + (length >= 1 ? length : 1), false);
        } while (index > 0);
        // Appends whatever follows the last match.
        sb.append((CharSequence) input, start, input.length());
        return sb.toString();
    }

    /**
     * A case-sensitive check uses startsWith; otherwise the first prefix.length() characters are
     * compared ignoring case.
     */
    public static boolean regionStartsWith(String string, String prefix, boolean ignoreCase) {
        string.getClass();
        if (!ignoreCase) {
            return string.startsWith(prefix);
        }
        int length = prefix.length();
        if (!ignoreCase) {
            return string.regionMatches(0, prefix, 0, length);
        }
        return string.regionMatches(ignoreCase, 0, prefix, 0, length);
    }
}
