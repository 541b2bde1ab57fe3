package unnamed;

/** Writes to the store until closed. */
public interface ResourceWriter {
    /**
     * Ends writing to the store; declares no checked exception for callers to catch.
     */
    void close();
}
