// Stand-in for WorkManager's WorkTagDao (not in this repository): inserts rows into the work-tag table.
package unnamed;

public final class TagHolder {
	public final EntityInsertAdapter adapter;

	public TagHolder(EntityInsertAdapter adapter) {
		this.adapter = adapter;
	}
}
