/*
 * Robolectric tests of the single-call InCallCardActivity. Call progress is driven by the static
 * status helper, which broadcasts the app's CALLSTATUS intent and idles the looper.
 * CallList.setState sets the state the card reads back. Tests check the status text, chronometer,
 * buttons, notification and the call-log entry written when a call ends. setUp empties the shared
 * CallList and stores an account plus the "Ready to Call" registration, without which the call
 * check refuses to dial.
 */
package com.vx.ui.incall;

import static com.vx.ui.TestSupport.settings;
import static com.vx.ui.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.dorrivan.app.R;
import com.voip.engine.calls.CallList;
import com.voip.engine.calls.SipCall;
import com.vx.core.android.service.NotificationService;
import com.vx.ui.Home;
import com.vx.ui.TestSupport;
import core.voip.client.data.calllog.CallLogItem;
import core.voip.client.data.calllog.CallLogStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InCallCardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CallList.clear();
        settings("AccID", "1001", "Registration", "Ready to Call");
    }

    /**
     * Package-visible and static so that ConferenceTest can import it. A null duration or message
     * is put as a null extra. The extra keys must stay spelled exactly as written, or the card's
     * receiver will not find them.
     */
    static void status(int callId, int status, String duration, String message) {
        Intent intent = new Intent(Home.APP_PACKAGE + ".CALLSTATUS").putExtra("callId", callId)
                .putExtra("callStatus", status).putExtra("remortduration", duration).putExtra("Statusmsg", message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private InCallCardActivity card(Intent intent) {
        return Robolectric.buildActivity(InCallCardActivity.class, intent).setup().get();
    }

    /**
     * Mimics a dial request: "ISCall" set to "outgoing" plus ContactNum. Empty or non-numeric
     * numbers make the card show its failure dialog.
     */
    private InCallCardActivity outgoingCard(String number) {
        return card(new Intent(app, InCallCardActivity.class).putExtra("ISCall", "outgoing").putExtra("ContactNum", number));
    }

    /**
     * getNotification returns null when nothing has been posted, so the test must have set up
     * NotificationService before this is called.
     */
    private String notificationText(String key) {
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(NotificationService.NOTIFICATION_ID);
        return notification.extras.getCharSequence(key).toString();
    }

    @Test
    public void recentCallOpensTheCardWhichFollowsTheCallToItsEnd() {
        new CallLogStore(app).addCall("5551234", 0, 10, CallLogItem.OUTGOING);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ListView recents = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.recent_calls_fragment)
                .getView().findViewById(R.id.recents_listview);
        // The recents list loads on another thread, so the test waits for the row. The clock is
        // then moved 2 s forward so that the tap falls outside the call guard.
        settle(() -> recents.getCount() == 1);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        recents.performItemClick(null, 0, 0);
        // The tap only records the intent it started. The card is then built from that intent by
        // hand.
        InCallCardActivity card = card(shadowOf(home).getNextStartedActivity());
        Robolectric.setupService(NotificationService.class);
        assertEquals("5551234", card.contactNumberView.getText().toString());
        assertEquals("Calling...", card.statusText.getText().toString());
        SipCall call = CallList.getCalls().get(0);
        assertEquals("5551234", call.getNumber());
        status(call.id, 2, null, null);
        assertEquals("Incoming Call", card.statusText.getText().toString());
        // A status for a different id is ignored. The text stays "Incoming Call" and the
        // chronometer stays hidden.
        status(call.id + 1, 5, null, null);
        assertEquals("Incoming Call", card.statusText.getText().toString());
        assertEquals(View.GONE, card.chronometer.getVisibility());
        // CallList is set first. The state-5 broadcast then shows "In Call" and the chronometer,
        // enables mute, speaker and keypad, and updates the notification.
        CallList.setState(call.id, 5, "OK");
        status(call.id, 5, null, null);
        assertEquals("In Call", card.statusText.getText().toString());
        assertEquals(View.VISIBLE, card.chronometer.getVisibility());
        assertTrue(card.muteButton.isEnabled() && card.speakerButton.isEnabled() && card.keypadButton.isEnabled());
        assertEquals("In Call", notificationText(Notification.EXTRA_TITLE));
        assertEquals("5551234", notificationText(Notification.EXTRA_TEXT));
        CallList.setState(call.id, 6, "Normal call clearing");
        // The duration "42" in the end broadcast becomes the logged duration. The new entry sits
        // on top of getCalls("All"), and the recents list grows to 2 rows.
        status(call.id, 6, "42", "Normal call clearing");
        assertTrue(card.isFinishing());
        settle(() -> recents.getCount() == 2);
        CallLogItem top = new CallLogStore(app).getCalls("All").get(0);
        assertEquals("5551234", top.getNumber());
        assertEquals(42, top.getDuration());
    }

    @Test
    public void statusZeroFollowsTheMessageOrTheLiveFlag() {
        InCallCardActivity card = outgoingCard("5551234");
        int id = card.callManager.getActiveCallId();
        // For status 0, the text follows callStatusMessage. null and "Session Progress" give
        // "Calling...", "OK" gives "In Call", "Ringing" gives "Ringing...", and other text such as
        // "Busy Here" is shown as it is.
        String[][] cases = {{null, "Calling..."}, {"OK", "In Call"}, {"Session Progress", "Calling..."},
                {"Ringing", "Ringing..."}, {"Busy Here", "Busy Here"}};
        for (String[] c : cases) {
            card.callStatusMessage = c[0];
            status(id, 0, null, null);
            assertEquals(c[1], card.statusText.getText().toString());
        }
        // With an empty message, the isCallLive flag in sessionStore alone yields "In Call".
        card.callStatusMessage = "";
        card.sessionStore.setFlag("isCallLive", true);
        status(id, 0, null, null);
        assertEquals("In Call", card.statusText.getText().toString());
        // Status 4 with "17" stores 17 in the static callDuration. Status -2 with an empty
        // duration leaves it at 17.
        status(id, 4, "17", null);
        assertEquals("Connecting..", card.statusText.getText().toString());
        assertEquals(17, InCallCardActivity.callDuration);
        status(id, -2, "", null);
        assertEquals("Reconnecting", card.statusText.getText().toString());
        assertEquals(17, InCallCardActivity.callDuration);
    }

    @Test
    public void statusSixClosesOnlyForTheLastCallOnTheActiveId() {
        InCallCardActivity card = outgoingCard("5551234");
        int id = card.callManager.getActiveCallId();
        int other = CallList.addCall("5559876", 5, "OK");
        CallList.setState(id, 6, "Normal call clearing");
        // Ending the active id while another call is live keeps the card open. Ending the other id
        // does not close it either, because it is not the active id. Only a later status 6 on the
        // active id, once every call has ended, finishes the card and shows the broadcast message.
        status(id, 6, null, null);
        assertFalse(card.isFinishing());
        CallList.setState(other, 6, "Normal call clearing");
        status(other, 6, null, null);
        assertFalse(card.isFinishing());
        status(id, 6, null, "Busy Here");
        assertEquals("Busy Here", card.statusText.getText().toString());
        assertTrue(card.isFinishing());
        // The logged entry for the dialed number is labelled Outgoing.
        assertTrue(new CallLogStore(app).getCalls("All").get(0).toString().contains("Outgoing"));
    }

    @Test
    public void existingCallIsShownFromTheEngineInfo() {
        Robolectric.setupService(NotificationService.class);
        int id = CallList.addCall("5550000", 2, "Ringing");
        // Opened with only a callId, the card reads the number and state from CallList. State 2
        // with "Ringing" shows "Ringing..." on the screen and in the notification.
        InCallCardActivity card = card(new Intent(app, InCallCardActivity.class).putExtra("callId", id));
        assertEquals("5550000", card.contactNumber);
        assertEquals("5550000", card.contactNumberView.getText().toString());
        assertEquals(View.VISIBLE, card.contactNumberView.getVisibility());
        assertEquals("Ringing...", card.statusText.getText().toString());
        assertEquals("Ringing...", notificationText(Notification.EXTRA_TITLE));
        // A call that ends with "Request terminated" after ringing is logged under Missed.
        CallList.setState(id, 6, "Request terminated");
        status(id, 6, null, null);
        assertEquals("5550000", new CallLogStore(app).getCalls("Missed").get(0).getNumber());
        // With the contacts provider installed, 5559876 resolves to "Bob" in the name view, and
        // the number view keeps the number. A call already in state 5 with "OK" opens straight
        // into "In Call" with the chronometer shown and the keypad enabled.
        TestSupport.installContacts();
        int known = CallList.addCall("5559876", 5, "OK");
        card = card(new Intent(app, InCallCardActivity.class).putExtra("callId", known));
        assertEquals("Bob", card.contactNameView.getText().toString());
        assertEquals("5559876", card.contactNumberView.getText().toString());
        assertEquals("In Call", card.statusText.getText().toString());
        assertEquals(View.VISIBLE, card.chronometer.getVisibility());
        assertTrue(card.keypadButton.isEnabled());
    }

    @Test
    public void failedCallDialogClosesByButtonOrBackKey() {
        // An empty number gives "Call failed" and a dialog. Its OK button closes the dialog, and
        // the card finishes once the looper has run.
        InCallCardActivity card = outgoingCard("");
        assertEquals("Call failed", card.statusText.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.call_failed_ok_btn).performClick();
        assertFalse(dialog.isShowing());
        ShadowLooper.idleMainLooper();
        assertTrue(card.isFinishing());
        outgoingCard("abc");
        dialog = ShadowDialog.getLatestDialog();
        // "abc" fails the same way. The dialog consumes volume-up and stays open, and only back
        // closes it.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }
}
