// Stand-in for WorkManager's WorkNameDao (not in this repository): inserts rows into the work-name table.
package unnamed;

public final class TaskRunner2 {
	public final EntityInsertAdapter adapter;

	public TaskRunner2(EntityInsertAdapter adapter) {
		this.adapter = adapter;
	}
}
