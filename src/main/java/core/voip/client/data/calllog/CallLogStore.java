/*
 * Keeps the call log in table calls of calllog.db and reads it back as lists of CallLogItem. All
 * list reads go through query, which sorts newest first and fills each item's contact name through
 * RecentsWebcdr.lookupContactName, one lookup per row. Writes fetch the writable database each
 * time. beginBatch and endBatch wrap writes in one transaction that endBatch always commits, so
 * the two calls must come in pairs.
 */
package core.voip.client.data.calllog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vx.ui.recents.RecentsWebcdr;

import java.util.ArrayList;
import java.util.List;

/**
 * The call log, in an SQLite database.
 */
public class CallLogStore extends SQLiteOpenHelper {
    private final Context context;

    public CallLogStore(Context context) {
        // Schema version 1 with an empty onUpgrade, so raising the version would leave the
        // existing table unchanged.
        super(context, "calllog.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT,"
                + " time INTEGER, duration INTEGER, direction INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addCall(String number, long time, int duration, int direction) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("time", time);
        values.put("duration", duration);
        values.put("direction", direction);
        getWritableDatabase().insert("calls", null, values);
    }

    /** The calls that the filter ("All" or "Missed") shows, newest first. */
    public List<CallLogItem> getCalls(String filter) {
        if ("Missed".equals(filter)) {
            // Only "Missed" narrows the query, to direction 3; any other filter value, null
            // included, returns every call.
            return query("direction = ?", String.valueOf(CallLogItem.MISSED));
        }
        return query(null);
    }

    /** The calls of one number, newest first. */
    public List<CallLogItem> getCallsOf(String number) {
        return query("number = ?", number);
    }

    public int getTotalDuration(String number) {
        // The aggregate always yields one row, so the 0 fallback applies only if the cursor comes
        // back with no row at all.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT SUM(duration) FROM calls WHERE number = ?", new String[] {number});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // Closing in finally releases the cursor even if reading the value throws.
            cursor.close();
        }
    }

    private List<CallLogItem> query(String selection, String... args) {
        List<CallLogItem> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("calls",
                new String[] {"number", "time", "duration", "direction"}, selection,
                selection == null ? null : args, null, null, "time DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                // Each row costs a contact lookup through the context given to the constructor.
                String number = cursor.getString(0);
                items.add(new CallLogItem(number, RecentsWebcdr.lookupContactName(number, context),
                        cursor.getLong(1), cursor.getInt(2), cursor.getInt(3)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public void beginBatch() {
        getWritableDatabase().beginTransaction();
    }

    public void endBatch() {
        SQLiteDatabase db = getWritableDatabase();
        // The transaction is marked successful without any condition, so everything written since
        // beginBatch is committed; with no transaction open, setTransactionSuccessful throws.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void deleteCall(String number) {
        // Removes every row for the number, not just one call.
        getWritableDatabase().delete("calls", "number = ?", new String[] {number});
    }

    public void deleteAllCalls() {
        getWritableDatabase().delete("calls", null, null);
    }

    /** Deletes the missed calls. */
    public void deleteOtherCalls() {
        getWritableDatabase().delete("calls", "direction = ?",
                new String[] {String.valueOf(CallLogItem.MISSED)});
    }
}
