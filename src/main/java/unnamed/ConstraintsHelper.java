package unnamed;

/**
 * Log tag of the constraint tracking worker.
 */
public final class ConstraintsHelper {
    /**
     * Abbreviated tag text; log filters must use this exact spelling.
     */
    public static final String tag = "ConstraintTrkngWrkr";

    private ConstraintsHelper() {
    }
}
