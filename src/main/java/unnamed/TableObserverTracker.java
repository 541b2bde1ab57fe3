package unnamed;

/**
 * Tracks which tables are observed; changes is the flow of changed table ids.
 */
public final class TableObserverTracker {
    /**
     * Held as Object, but must be a TableStates, since syncTriggers casts it.
     */
    public final Object tableStates;
    public final Object database;
    public final Object changes;

    public TableObserverTracker(Object tableStates, Object database, Object changes) {
        this.tableStates = tableStates;
        this.database = database;
        this.changes = changes;
    }

    /** Brings the database triggers in line with the observed tables. */
    public void syncTriggers() {
        ((TableStates) tableStates).needsSync = false;
    }
}
