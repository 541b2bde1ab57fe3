package unnamed;

/** Helpers of generated data-class hashCode and toString. */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    public static int combine(int value, int accumulated, int multiplier) {
        return (Integer.hashCode(value) + accumulated) * multiplier;
    }

    /** Appends the last value and the closing text. */
    public static String finish(StringBuilder sb, int value, String end) {
        return sb.append(value).append(end).toString();
    }
}
