/*
 * Three-part string joining and a blank test that tolerates null.
 */
package unnamed;

/** String helpers of the mpv code. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static boolean isBlank(CharSequence text) {
        // Unlike StringUtils.isBlank, a null text counts as blank here instead of throwing.
        return text == null || StringUtils.isBlank(text);
    }
}
