package unnamed;

/**
 * Context key of the job element.
 */
public final class JobKey implements ContextKey {
    public static final JobKey INSTANCE = new JobKey();
    /**
     * KEY and INSTANCE are the same object.
     */
    public static final JobKey KEY = INSTANCE;

    private JobKey() {
    }
}
