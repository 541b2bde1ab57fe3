package unnamed;

/**
 * Argument checks that fail with IllegalArgumentException.
 */
public final class ErrorReporter3 {
    private ErrorReporter3() {
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
