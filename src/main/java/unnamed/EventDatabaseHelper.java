/*
 * Manages the SQLite store for queued events; onCreate builds the single events table, and
 * onUpgrade discards it and rebuilds it empty.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Database of queued transport events, one table of event payloads. */
public final class EventDatabaseHelper extends SQLiteOpenHelper {
    public static int schemaVersion = 1;

    public EventDatabaseHelper(String name, Context context, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, payload BLOB NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops every queued row rather than migrating it, and onCreate then
        // recreates the empty table.
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
