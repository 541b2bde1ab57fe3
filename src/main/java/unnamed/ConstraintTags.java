package unnamed;

/** Log tags of the work constraints. */
public final class ConstraintTags {
    /**
     * Shared log tag; log filters must match this exact text.
     */
    public static final String TAG = "NetworkRequestConstraintController";

    private ConstraintTags() {
    }
}
