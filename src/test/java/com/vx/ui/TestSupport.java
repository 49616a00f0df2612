/*
 * Helpers shared by the UI tests. settings writes string pairs into the app's preferences file
 * named SettingsStore.PREFERENCES_NAME. settle pumps the Robolectric main looper while real
 * background threads catch up. installContacts registers a contacts provider that knows a single
 * number. Tests call settings before building an activity so the screen reads the values when it
 * is created, and they call settle after any action whose result arrives from another thread.
 */
package com.vx.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.vx.utils.SettingsStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Settings, waiting for background work, and a contacts provider that knows one name. */
public class TestSupport {
    /**
     * Takes alternating keys and values, so ("AccID", "1001", "Registration", "Ready to Call")
     * writes two strings. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     * commit writes synchronously, so the values are readable as soon as this returns.
     */
    public static void settings(String... keysAndValues) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SettingsStore.PREFERENCES_NAME, 0).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    /** Runs the main looper until the condition holds, letting background threads finish. */
    public static void settle(BooleanSupplier condition) {
        // Polls at most 200 times with a 25 ms sleep between polls, about 5 seconds of wall time
        // in all, and then returns even if the condition never held. Callers that pass () -> false
        // use this as a fixed wait. The last idle runs work that was posted during the final
        // sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Makes 5559876 a contact named "Bob". */
    public static void installContacts() {
        // Registered under the contacts authority, so lookups made through the resolver reach
        // Contacts.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has the columns the caller asked for, and only the last path segment
            // decides a match. addRow requires the row length to equal the column count, so a
            // matching query must project exactly one column, which receives "Bob". Any other
            // number yields an empty cursor, which reads as an unknown contact.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("5559876")) {
                cursor.addRow(new Object[] {"Bob"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
