// Stand-in for WorkManager's SystemIdInfoDao (not in this repository): inserts rows into the system-id table.
package unnamed;

public final class SpecHolder {
	public final EntityInsertAdapter adapter;

	public SpecHolder(EntityInsertAdapter adapter) {
		this.adapter = adapter;
	}
}
