package unnamed;

/** What to do with one value when persisting: skip it, or persist it as primary or secondary. */
public enum PersistAction {
    /**
     * Leaves the value out of what is persisted.
     */
    SKIP,
    PRIMARY,
    SECONDARY
}
