/*
 * Asserts nothing. It copies selected system properties into the settings preferences, starts Home
 * through its full lifecycle, gives background work time to finish, and prints the visible text on
 * screen as an indented tree.
 */
package com.vx.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vx.utils.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the launcher screen under Robolectric and prints what it shows. Settings come from
 * system properties of the same names (-DAccID=... -DRegistration="Ready to Call" ...).
 * Run: mvn -B -q test -Dtest=HomeLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncher {
    @Test
    public void launch() throws InterruptedException {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SettingsStore.PREFERENCES_NAME, 0).edit();
        // Properties that are not set are skipped, so only the keys given on the command line are
        // written.
        for (String key : new String[] {"AccID", "Registration", "WebCdrUrl", "login_username", "login_password"}) {
            if (System.getProperty(key) != null) {
                editor.putString(key, System.getProperty(key));
            }
        }
        // commit writes synchronously, so the values are stored before Home is created.
        editor.commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Thirty rounds of a 100 ms sleep followed by idling the main looper, about 3 seconds in
        // all, give background tasks time to post their results to the main thread.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        print(home.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Rows are not read from the list's children. Each row is built anew with getView and
            // a null convertView, then printed under a "- row n" line numbered from 1.
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println(indent + "- row " + (i + 1));
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
