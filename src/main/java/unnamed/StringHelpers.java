package unnamed;

/** String building helpers. */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** Joins texts and numbers in order, for example ("a ", 1, "→", 2, ")") gives "a 1→2)". */
    public static String concat(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
