/*
 * Prefix test that can ignore case. A prefix longer than the text gives false, not an exception.
 */
package unnamed;

/** Prefix tests on strings. */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
