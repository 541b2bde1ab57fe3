package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the event store database; nothing here writes events, so it creates no tables. */
public final class EventDatabaseHelper extends SQLiteOpenHelper {
    public static final int SCHEMA_VERSION = 7;

    public final int schemaVersion;

    public EventDatabaseHelper(int schemaVersion, Context context, String name) {
        // SQLiteOpenHelper opens lazily, and the version given here decides on onCreate or
        // onUpgrade.
        super(context, name, null, schemaVersion);
        this.schemaVersion = schemaVersion;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty, so raising the version changes nothing in the stored data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
