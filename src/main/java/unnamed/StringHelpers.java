package unnamed;

/** String building helpers. */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** Joins texts and numbers in order, for example ("a ", 1, "→", 2, ")") gives "a 1→2)". */
    public static String concat(String first, int second, String third, int fourth, String fifth) {
        // A null text comes out as "null"; numbers are written in decimal, with a minus sign when
        // negative.
        return first + second + third + fourth + fifth;
    }

    /** The prefix followed by the number, for example (-6, "off:") gives "off:-6". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** A builder holding the five texts joined, for more to be appended. */
    public static StringBuilder concatToBuilder(String first, String second, String third, String fourth, String fifth) {
        // A builder is returned rather than its text, so callers can append more before calling
        // toString.
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
