package unnamed;

/**
 * Whether a work's constraints are met; code tells which one is not (0 when all are).
 */
public class ConstraintStatus {
    /**
     * 0 means every constraint is met; any other value names the unmet one.
     */
    public final int code;

    public ConstraintStatus(int code) {
        this.code = code;
    }
}
