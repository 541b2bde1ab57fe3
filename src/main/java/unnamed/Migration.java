/*
 * Holds a schema version range and routes a migration call from the driver-style connection to the
 * database-style one. A SupportSQLiteConnection is unwrapped to its db and passed to
 * migrate(Connection); any other connection throws. Subclasses must override at least one migrate
 * method, because the base migrate(Connection) always throws.
 */
package unnamed;

public abstract class Migration {

   public final int startVersion;
   public final int endVersion;

   public Migration(int startVersion, int endVersion) {
      this.startVersion = startVersion;
      this.endVersion = endVersion;
   }

   /**
    * Reached by default from migrate(SQLiteConnection) for a SupportSQLiteConnection, so a
    * subclass overriding neither method fails here.
    */
   public void migrate(Connection db) {
      throw new MigrationException("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.");
   }

   public void migrate(SQLiteConnection connection) {
      // Only a SupportSQLiteConnection can be unwrapped to its db and routed to migrate(Connection); any
      // other connection throws.
      if (!(connection instanceof SupportSQLiteConnection)) {
         throw new MigrationException("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.");
      } else {
         this.migrate(((SupportSQLiteConnection) connection).db);
      }
   }
}
