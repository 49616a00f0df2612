/*
 * getInstance builds a new wrapper on every call, but every wrapper reads and writes the same
 * private preferences file named by PREFERENCES_NAME. A flag set through one wrapper is therefore
 * seen through any other, and flags that were never set read as false.
 */
package com.vx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings and the call session's flags, kept in the app's shared preferences.
 */
public class SettingsStore {
    public static final String PREFERENCES_NAME = "settings";

    private final SharedPreferences preferences;

    private SettingsStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        return new SettingsStore(context);
    }

    /** The stored string, or "" when it is unset. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getFlag(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setFlag(String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right afterwards already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }
}
