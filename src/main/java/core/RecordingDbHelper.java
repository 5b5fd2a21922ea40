/*
 * Creates and reads the recordings database: the table is made on first open, and readAll loads
 * every row into a RecordingItem and then closes the database.
 */
package core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * recordingTable: one row per saved piano recording, the name first (the save dialog compares
 * column 0 with the new name).
 */
public class RecordingDbHelper extends SQLiteOpenHelper {
    public RecordingDbHelper(Context context) {
        super(context, "recordings.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE recordingTable (recordingName TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public RecordingItem[] readAll() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select recordingName, path from recordingTable", null);
        // Sized from the row count, so an empty table gives an empty array; with no ORDER BY, the
        // rows come in whatever order SQLite returns.
        RecordingItem[] items = new RecordingItem[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            items[i] = new RecordingItem(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        db.close();
        return items;
    }
}
