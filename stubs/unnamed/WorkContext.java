// Stand-in for WorkManager's cancel request (androidx.work.impl, not in this repository): the id of the work spec being cancelled.
package unnamed;

public final class WorkContext {
    public final String id;

    public WorkContext(String id) {
        this.id = id;
    }
}
