package unnamed;

/** Rethrows a checked failure as an unchecked one. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void rethrow(Throwable throwable) {
        // Always throws; the message is fixed whatever the cause, which is kept.
        throw new RuntimeException("Could not initialize intrinsics", throwable);
    }
}
