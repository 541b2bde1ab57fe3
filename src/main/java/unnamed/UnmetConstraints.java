package unnamed;

/**
 * Status of constraints that are not met; code names the unmet one.
 */
public final class UnmetConstraints extends ConstraintStatus {
    /**
     * The code goes to ConstraintStatus as is, with no range check here.
     */
    public UnmetConstraints(int code) {
        super(code);
    }
}
