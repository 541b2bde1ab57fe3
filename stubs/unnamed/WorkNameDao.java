// Stand-in for WorkManager's WorkNameDao (not in this repository): inserts rows into the work-name table.
package unnamed;

public final class WorkNameDao {
	public final EntityInsertAdapter adapter;

	public WorkNameDao(EntityInsertAdapter adapter) {
		this.adapter = adapter;
	}
}
