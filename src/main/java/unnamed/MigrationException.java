package unnamed;

/**
 * A migration cannot run as it was set up.
 */
public final class MigrationException extends UnsupportedOperationException {
    public MigrationException(String message) {
        // As an UnsupportedOperationException it is unchecked and needs no throws clause.
        super(message);
    }
}
