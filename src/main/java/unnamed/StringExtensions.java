/*
 * Blank and contains tests, the latter optionally ignoring case.
 */
package unnamed;

import java.util.Locale;

/** String tests used by the player plugin. */
public final class StringExtensions {
    private StringExtensions() {
    }

    public static boolean isBlank(String text) {
        // trim strips only characters up to U+0020, so text made of other Unicode spaces is not
        // blank.
        return text.trim().isEmpty();
    }

    public static boolean contains(String text, String part, boolean ignoreCase) {
        if (ignoreCase) {
            // Locale.ROOT keeps the lowering the same whatever the device language.
            return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
        }
        return text.contains(part);
    }
}
