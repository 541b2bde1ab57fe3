// Stand-in for Room's EntityInsertAdapter (not in this repository): inserts one entity with a prepared INSERT statement.
package unnamed;

/** Subclasses give the INSERT statement and bind an entity's columns to it. */
public abstract class EntityInsertAdapter {
	protected abstract String createQuery();

	protected abstract void bind(SQLiteStatement statement, Object entity);

	public final void insert(SQLiteConnection session, Object entity) {
		SQLiteStatement statement = session.prepare(createQuery());
		try {
			bind(statement, entity);
			statement.step();
		} finally {
			statement.close();
		}
	}
}
