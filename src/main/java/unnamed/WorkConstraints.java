package unnamed;

/**
 * A work's constraints.
 */
public final class WorkConstraints {
    private WorkConstraints() {
    }

    /** The network the work needs, or null when it needs none. */
    public android.net.NetworkRequest requiredNetworkRequest;

    public android.net.NetworkRequest getRequiredNetworkRequest() {
        return requiredNetworkRequest;
    }

    /** Number of constraints of the work that are not met; none are tracked here. */
    public static int count(Object scope, WorkSpecRequest request) {
        return 0;
    }
}
