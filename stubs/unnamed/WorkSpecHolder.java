// Stand-in for WorkManager's WorkSpecDao (not in this repository): inserts work specs and fills, by work spec id, their tags and prerequisites.
package unnamed;

import java.util.List;

public final class WorkSpecHolder {
	public final EntityInsertAdapter adapter;

	public WorkSpecHolder(EntityInsertAdapter adapter) {
		this.adapter = adapter;
	}

	/** Adds to each id's list (the map's values) the tags of that work spec. */
	public void attachTags(SQLiteConnection session, ArrayMap tagsById) {
		fill(session, tagsById, "SELECT tag FROM worktag WHERE work_spec_id=?");
	}

	/** Adds to each id's list (the map's values) the ids of the work specs it waits for. */
	public void attachPrereqs(SQLiteConnection session, ArrayMap prereqsById) {
		fill(session, prereqsById, "SELECT prerequisite_id FROM dependency WHERE work_spec_id=?");
	}

	private static void fill(SQLiteConnection session, ArrayMap listsById, String sql) {
		for (int i = 0; i < listsById.size; i++) {
			List list = (List) listsById.valueAt(i);
			SQLiteStatement statement = session.prepare(sql);
			try {
				statement.bindText(1, (String) listsById.keyAt(i));
				while (statement.step()) {
					list.add(statement.getText(0));
				}
			} finally {
				statement.close();
			}
		}
	}
}
