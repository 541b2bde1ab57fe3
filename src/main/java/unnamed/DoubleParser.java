package unnamed;

/** Lenient number parsing for mpv property texts. */
public final class DoubleParser {
    private DoubleParser() {
    }

    /** The finite number in the text, or null. */
    public static Double toDoubleOrNull(String text) {
        try {
            double value = Double.parseDouble(text.trim());
            return Double.isNaN(value) ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
