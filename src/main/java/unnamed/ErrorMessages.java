package unnamed;

/**
 * Messages of failures the downloader raises itself, passed on to Dart as they are.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static boolean isKnownMessage(String message) {
        // Prefix match, so appended details such as a path still count; null is never known.
        return message != null && (message.startsWith("Missing chunk file") || message.startsWith("Insufficient space"));
    }
}
