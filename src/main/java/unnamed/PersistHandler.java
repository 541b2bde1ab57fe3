package unnamed;

/** Persists a target's value at an index, as primary or secondary. */
public interface PersistHandler {
    /**
     * The index picks which of the target's parts is persisted.
     */
    void persistPrimary(PersistTarget target, int index);

    void persistSecondary(PersistTarget target, int index);
}
