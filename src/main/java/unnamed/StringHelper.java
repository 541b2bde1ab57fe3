package unnamed;

/** String building helpers. */
public final class StringHelper {
    private StringHelper() {
    }

    /** The prefix followed by the number, for example 0 and "external_" give "external_0". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** The three texts joined. */
    public static String concat(String first, String second, String third) {
        // A null part comes out as the text "null", as with Java's string +.
        return first + second + third;
    }
}
