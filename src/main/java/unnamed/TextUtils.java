package unnamed;

/** Message building helpers. */
public abstract class TextUtils {
    /** The prefix followed by the number, e.g. "error -5". */
    public static String format(int value, String prefix) {
        // For example, 5 with "error " gives "error 5"; a negative value keeps its sign.
        return prefix + value;
    }

    /** The prefix followed by the number. */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** The three texts joined. */
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /** The three texts joined. */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** The builder's text followed by the number and the suffix. */
    public static String wrap(StringBuilder builder, long value, String suffix) {
        // Changes the builder as well as returning its text.
        return builder.append(value).append(suffix).toString();
    }
}
