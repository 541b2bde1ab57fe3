package unnamed;

/** Small CharSequence helpers. */
public abstract class StringUtils {
    /** True when the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        // An empty text has nothing to test, so it counts as blank.
        for (int i = 0; i < text.length(); i++) {
            if (!CharUtils.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The lines of the text, split at \r\n, \n or \r. */
    public static java.util.List<String> lines(String text) {
        java.util.List<String> result = new java.util.ArrayList<>();
        java.util.Iterator<String> it = new LineIterator(text);
        while (it.hasNext()) {
            result.add(it.next());
        }
        return result;
    }

    /** Index of the target in the text from the start index, or -1. */
    public static int indexOf(String text, String target, int startIndex, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.indexOf(target, startIndex);
        }
        // A negative start counts as 0. A target longer than the rest of the text gives -1. An
        // empty target matches at the start index: ("abc", "", 1) gives 1, and ("abc", "", 5)
        // gives -1.
        for (int i = Math.max(startIndex, 0); i <= text.length() - target.length(); i++) {
            if (text.regionMatches(true, i, target, 0, target.length())) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the text contains the other text (an empty one always matches). */
    public static boolean contains(String text, String other, boolean ignoreCase) {
        // An empty other text matches at 0, so it is always contained.
        return indexOf(text, other, 0, ignoreCase) >= 0;
    }

    /** The text cut to at most maxLength characters. */
    public static String truncate(int maxLength, String text) {
        // For example, (3, "abcdef") gives "abc". A negative maxLength makes substring throw
        // whenever the text is non-empty.
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}
