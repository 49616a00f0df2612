/*
 * Robolectric tests of the recent-calls list on Home, its long-press and clear dialogs, the call
 * check that gates dialing, and RecentDetailsActivity. setUp seeds four entries one second apart:
 * three for 5551234 (60, 30 and 15 s) and one missed call from 5559876. Newest first, the list
 * reads 5551234, 5559876, 5551234, 5551234. openHome builds Home, waits for the fragment's
 * background load to reach four items, and moves the clock past the tap guard.
 */
package com.vx.ui.recents;

import static com.vx.ui.TestSupport.settings;
import static com.vx.ui.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorrivan.app.R;
import com.vx.ui.Home;
import com.vx.ui.TestSupport;
import com.vx.ui.incall.InCallCardActivity;
import com.vx.utils.CheckResult;
import com.vx.utils.SettingsStore;
import core.voip.client.call.CallActionChecker;
import core.voip.client.data.calllog.CallLogItem;
import core.voip.client.data.calllog.CallLogStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecentsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CallLogStore store;
    private Home home;
    private RecentFragment fragment;

    @Before
    public void setUp() {
        settings("AccID", "1001", "Registration", "Ready to Call");
        store = new CallLogStore(app);
        // Timestamps are relative to now, which keeps the newest-first order fixed.
        long now = System.currentTimeMillis();
        store.addCall("5551234", now - 4000, 60, CallLogItem.OUTGOING);
        store.addCall("5551234", now - 3000, 30, CallLogItem.INCOMING);
        store.addCall("5559876", now - 2000, 0, CallLogItem.MISSED);
        store.addCall("5551234", now - 1000, 15, CallLogItem.OUTGOING);
    }

    private void openHome() {
        home = Robolectric.buildActivity(Home.class).setup().get();
        fragment = (RecentFragment) home.getSupportFragmentManager().findFragmentById(R.id.recent_calls_fragment);
        settle(() -> fragment.callLogItems.size() == 4);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    private ListView list() {
        return (ListView) fragment.getView().findViewById(R.id.recents_listview);
    }

    private View row(int position) {
        // Builds a row through the adapter rather than taking one from the laid-out list, so
        // clicks go to that row's own listeners.
        return list().getAdapter().getView(position, null, list());
    }

    private void assertCallTo(String number, Intent intent) {
        assertEquals(InCallCardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("outgoing", intent.getStringExtra("ISCall"));
        assertEquals(number, intent.getStringExtra("ContactNum"));
    }

    @Test
    public void homeListsCallsAndATapCallsOnceWithinTheGuard() {
        openHome();
        assertEquals(4, list().getCount());
        assertEquals("5551234", fragment.callLogItems.get(0).getNumber());
        // A tap on row 0 starts a call. A click on row 1's call button right afterwards starts
        // nothing. After 1500 ms of clock time, the same click calls 5559876, so a single guard
        // covers both row taps and call buttons.
        list().performItemClick(null, 0, 0);
        assertCallTo("5551234", shadowOf(home).getNextStartedActivity());
        row(1).findViewById(R.id.recents_call_btn).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        row(1).findViewById(R.id.recents_call_btn).performClick();
        assertCallTo("5559876", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void callCheckBlocksWithAMessage() {
        SettingsStore store = SettingsStore.getInstance(app);
        // An empty account is blocked with "No account is set up". A number of " " is blocked with
        // "No number to call", so whitespace counts as no number. With both set, the call is
        // allowed.
        assertEquals(CheckResult.CALL_BLOCKED, CallActionChecker.check(app, store, "", "5551234"));
        assertEquals("No account is set up", ShadowToast.getTextOfLatestToast());
        assertEquals(CheckResult.CALL_BLOCKED, CallActionChecker.check(app, store, "1001", " "));
        assertEquals("No number to call", ShadowToast.getTextOfLatestToast());
        assertEquals(CheckResult.CALL_ALLOWED, CallActionChecker.check(app, store, "1001", "5551234"));
        // With the registration at "Registering", a list tap starts nothing and shows "Please
        // Register".
        settings("Registration", "Registering");
        openHome();
        list().performItemClick(null, 0, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please Register", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressOffersDeleteAndAddToContactsForUnknownNumbers() {
        // The contacts provider makes 5559876 known, so its long press offers one item. The
        // unknown 5551234 gets two items: item 1 starts an ACTION_INSERT with the number in the
        // "phone" extra, and item 0 deletes every entry for that number, leaving only 5559876.
        TestSupport.installContacts();
        openHome();
        row(1).performLongClick();
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        row(0).performLongClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, options.getListView().getCount());
        shadowOf(options).clickOnItem(1);
        Intent insert = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("5551234", insert.getStringExtra("phone"));
        row(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle(() -> fragment.callLogItems.size() == 1);
        assertEquals("5559876", fragment.callLogItems.get(0).getNumber());
    }

    private void answerDeleteDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        ShadowDialog.getLatestDialog();
    }

    @Test
    public void clearDeletesAllOrTheMissedCallsAndCancelKeepsThem() {
        openHome();
        fragment.getView().findViewById(R.id.recents_clear_btn).performClick();
        // Answering "no" keeps all four entries.
        answerDeleteDialog(R.id.delete_no_btn);
        assertEquals(4, store.getCalls("All").size());
        // The filter button switches to the missed list, which has one item. Clear then removes
        // only missed calls, leaving 0 missed and 3 in all.
        fragment.getView().findViewById(R.id.recents_filter_btn).performClick();
        settle(() -> fragment.callLogItems.size() == 1);
        fragment.getView().findViewById(R.id.recents_clear_btn).performClick();
        answerDeleteDialog(R.id.delete_yes_btn);
        assertEquals(0, store.getCalls("Missed").size());
        assertEquals(3, store.getCalls("All").size());
        // The "Single" delete removes the three 5551234 entries. One new call followed by a
        // RECENTUPDATE broadcast reloads the list to one item, and the filter reads "All" again.
        fragment.showDeleteDialog("Single", "5551234");
        answerDeleteDialog(R.id.delete_yes_btn);
        store.addCall("5550000", 0, 5, CallLogItem.OUTGOING);
        app.sendBroadcast(new Intent(Home.APP_PACKAGE + ".RECENTUPDATE"));
        settle(() -> fragment.callLogItems.size() == 1);
        assertEquals("All", fragment.callFilter);
        fragment.getView().findViewById(R.id.recents_clear_btn).performClick();
        answerDeleteDialog(R.id.delete_yes_btn);
        // Clearing the last entry empties the list and shows norecents_found_tv.
        settle(() -> fragment.callLogItems.isEmpty());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.norecents_found_tv).getVisibility());
    }

    @Test
    public void detailsShowTheNumbersCallsAndTotalAndCall() {
        openHome();
        row(0).findViewById(R.id.recents_details_btn).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        RecentDetailsActivity details = Robolectric.buildActivity(RecentDetailsActivity.class, open).setup().get();
        // The details for 5551234 list its 3 entries. Their total of 60 + 30 + 15 = 105 s is shown
        // as 00:01:45.
        settle(() -> details.timerTextView.length() > 0);
        assertEquals(3, details.adapter.getCount());
        assertEquals("00:01:45", details.timerTextView.getText().toString());
        assertEquals(View.INVISIBLE, details.durationView.getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        details.findViewById(R.id.details_call_btn).performClick();
        assertCallTo("5551234", shadowOf(details).getNextStartedActivity());
        // A 3600 s call plus a RECENTUPDATE broadcast refreshes both the details (4 entries) and
        // the list (5 items). The total becomes 3705 s, which is 01:01:45.
        store.addCall("5551234", 0, 3600, CallLogItem.INCOMING);
        app.sendBroadcast(new Intent(Home.APP_PACKAGE + ".RECENTUPDATE"));
        settle(() -> details.adapter.getCount() == 4 && fragment.callLogItems.size() == 5);
        settle(() -> details.timerTextView.getText().toString().equals("01:01:45"));
        assertEquals("01:01:45", details.timerTextView.getText().toString());
    }
}
