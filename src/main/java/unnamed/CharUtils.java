/*
 * Accepts both Java whitespace and Unicode space characters, such as the no-break space.
 */
package unnamed;

/** Character helpers. */
public abstract class CharUtils {
    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
