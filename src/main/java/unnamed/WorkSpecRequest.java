package unnamed;

/**
 * A work's stored description: its id and the worker class that runs it.
 */
public class WorkSpecRequest {
    public final String id;
    public final String workerClassName;

    /**
     * A plain holder. Both values are stored as given, null included.
     */
    public WorkSpecRequest(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
