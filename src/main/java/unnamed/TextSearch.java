/*
 * Plain character scanning helpers for finding a string or any of several characters in a
 * CharSequence, with optional case-insensitive matching.
 */
package unnamed;

/** Searching text. */
public final class TextSearch {
    private TextSearch() {
    }

    public static int indexOf(CharSequence text, String target, int startIndex, boolean ignoreCase, int defaults) {
        int from = Math.max(startIndex, 0);
        // The bound stops once the target no longer fits; an empty target matches at the clamped
        // start if it is within the text.
        for (int i = from; i <= text.length() - target.length(); i++) {
            if (regionMatches(target, 0, text, i, target.length(), ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean regionMatches(String text, int offset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        // Out-of-range offsets return false rather than throwing.
        if (otherOffset < 0 || offset < 0 || offset > text.length() - length || otherOffset > other.length() - length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char a = text.charAt(offset + i);
            char b = other.charAt(otherOffset + i);
            // Case-insensitive mode accepts a pair equal after upper-casing or after lower-casing.
            if (a != b && !(ignoreCase && (Character.toUpperCase(a) == Character.toUpperCase(b) || Character.toLowerCase(a) == Character.toLowerCase(b)))) {
                return false;
            }
        }
        return true;
    }

    public static int indexOfAny(CharSequence text, char[] chars, int startIndex) {
        // A negative start is treated as 0; -1 means no listed character occurs.
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            char c = text.charAt(i);
            for (char candidate : chars) {
                if (c == candidate) {
                    return i;
                }
            }
        }
        return -1;
    }
}
