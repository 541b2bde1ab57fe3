package unnamed;

/** The last error text mpv logged, reported with the following end-file. */
public final class ErrorTracker {
    /**
     * Volatile, so a write from one thread is seen by readers on others.
     */
    public volatile String lastError;
}
