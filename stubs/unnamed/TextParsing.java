// Stand-in for Kotlin's String.toIntOrNull (not in this repository).
package unnamed;

public final class TextParsing {
    private TextParsing() {
    }

    public static Integer toIntOrNull(String text) {
        try {
            return Integer.valueOf(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
