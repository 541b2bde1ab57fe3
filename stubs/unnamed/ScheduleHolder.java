// Stand-in for WorkManager's DependencyDao (not in this repository): inserts rows into the dependency table.
package unnamed;

public final class ScheduleHolder {
	public final EntityInsertAdapter adapter;

	public ScheduleHolder(EntityInsertAdapter adapter) {
		this.adapter = adapter;
	}
}
