package unnamed;

/** Job and logging helpers. */
public final class CoreUtils {
    /** Whether debug logs are written. */
    public static boolean debugLogging;

    private CoreUtils() {
    }

    public static CompletableJobHandle newJob() {
        return new CompletableJobHandle();
    }
}
