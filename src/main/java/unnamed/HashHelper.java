package unnamed;

/** Hash code step of a data class: (hash of the value + accumulated) times the multiplier. */
public final class HashHelper {
    private HashHelper() {
    }

    public static int mix(int value, int accumulated, int multiplier) {
        // Overflow wraps around, as in any int hash. For example, mix(3, 5, 31) gives (3 + 5) * 31
        // = 248.
        return (Integer.hashCode(value) + accumulated) * multiplier;
    }
}
