package unnamed;

/**
 * A change of a work's constraint status.
 */
public final class ConstraintsUpdate {
    public final ConstraintStatus status;

    /**
     * Holds the status as given; a null status is not rejected.
     */
    public ConstraintsUpdate(ConstraintStatus status) {
        this.status = status;
    }
}
