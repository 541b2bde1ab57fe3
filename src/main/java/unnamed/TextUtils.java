package unnamed;

/** Message building helpers. */
public abstract class TextUtils {
    /** The prefix followed by the number, e.g. "error -5". */
    public static String format(int value, String prefix) {
        return prefix + value;
    }

    /** The prefix followed by the number. */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
