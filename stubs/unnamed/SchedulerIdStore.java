// Stand-in for WorkManager's PreferenceDao (not in this repository): inserts rows into the preference table (scheduler ids and other long values).
package unnamed;

public final class SchedulerIdStore {
	public final EntityInsertAdapter adapter;

	public SchedulerIdStore(EntityInsertAdapter adapter) {
		this.adapter = adapter;
	}
}
