/*
 * Four-argument factory whose behavior depends on kind. With kind 0 it acts as an SQLite cursor
 * factory: it binds the arguments recorded in the payload's BoundQuery onto the given query, then
 * returns a plain SQLiteCursor over that query. Any other kind treats the payload as an MpvContext
 * and builds an MpvPlayerCore from a context, a flag, a float and a path, along with the context's
 * enabled setting. Each argument is cast to the type its branch expects.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class QueryCursorFactory implements QuadFunction {
    /**
     * 0 selects cursor creation, and every other value selects player creation.
     */
    public final int kind;

    public final Object payload;

    public QueryCursorFactory(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public final Object create(Object first, Object second, Object third, Object fourth) {
        switch (this.kind) {
            case 0:
                StreamHolder holder = (StreamHolder) this.payload;
                SQLiteDatabase database = (SQLiteDatabase) first;
                SQLiteCursorDriver cursorDriver = (SQLiteCursorDriver) second;
                String editTable = (String) third;
                SQLiteQuery query = (SQLiteQuery) fourth;
                // The binder wraps the query itself, so the binds take effect in the cursor built
                // from it; a null query throws NullPointerException.
                SqlStatement statement = new QueryBinder(Objects.requireNonNull(query));
                BoundQuery bindings = (BoundQuery) holder.boundQuery;
                // The arrays hold an unused slot at index 0, so a length of 3 binds parameters 1
                // and 2.
                int length = bindings.argTypes.length;
                // Bind each recorded argument by its type code; indices start at 1.
                for (int i = 1; i < length; i++) {
                    int i2 = bindings.argTypes[i];
                    if (i2 == 1) {
                        long value = bindings.longArgs[i];
                        statement.bindLong(i, value);
                    } else if (i2 == 2) {
                        double doubleValue = bindings.doubleArgs[i];
                        statement.bindDouble(i, doubleValue);
                    } else if (i2 == 3) {
                        String text = bindings.stringArgs[i];
                        statement.bindString(i, text);
                    } else if (i2 == 4) {
                        byte[] blob = bindings.blobArgs[i];
                        statement.bindBlob(i, blob);
                    } else if (i2 == 5) {
                        statement.bindNull(i);
                    }
                }
                return new SQLiteCursor(cursorDriver, editTable, query);
            default:
                MpvContext mediaModule = (MpvContext) this.payload;
                Context context = (Context) first;
                // Arguments are unboxed by position, and a wrong type throws ClassCastException.
                boolean booleanValue = ((Boolean) second).booleanValue();
                float floatValue = ((Float) third).floatValue();
                String path = (String) fourth;
                return new MpvPlayerCore(context, mediaModule.enabled, booleanValue, floatValue, path);
        }
    }
}
