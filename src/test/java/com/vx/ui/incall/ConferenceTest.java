/*
 * Robolectric tests of the two-call ConferenceActivity. setUp empties CallList, places two calls
 * through VoxEngine, marks both as state 5 with "OK", starts NotificationService and builds the
 * screen, which opens on 5551234 (first). Each test then drives the screen through clicks, dialogs
 * and broadcasts. It checks the result in CallList, the VoxEngine hooks, the views and the
 * notification posted under NotificationService.NOTIFICATION_ID.
 */
package com.vx.ui.incall;

import static com.vx.ui.incall.InCallCardTest.status;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.voip.engine.calls.CallList;
import com.vx.core.android.service.NotificationService;
import com.vx.ui.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import vx.plt.VoxEngine;

@RunWith(RobolectricTestRunner.class)
public class ConferenceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private int first;
    private int second;
    private ConferenceActivity conference;

    @Before
    public void setUp() {
        // CallList is static. It is emptied so that calls left over from earlier tests cannot
        // shift ids or counts.
        CallList.clear();
        // second is placed before first. The screen still starts on first (5551234), and the swap
        // moves it onto hold.
        second = VoxEngine.JNI_VX_MakeCall("5559876", app);
        first = VoxEngine.JNI_VX_MakeCall("5551234", app);
        CallList.setState(first, 5, "OK");
        CallList.setState(second, 5, "OK");
        // The service is set up before the activity is built, because assertSwapBy later reads the
        // notification it posts.
        Robolectric.setupService(NotificationService.class);
        conference = Robolectric.buildActivity(ConferenceActivity.class, new Intent(app, ConferenceActivity.class))
                .setup().get();
    }

    /**
     * Puts the Bluetooth profile state extra on the broadcast and idles the main looper, so the
     * registered receivers run before the caller asserts.
     */
    private void send(String action, int audioState) {
        app.sendBroadcast(new Intent(action).putExtra("android.bluetooth.profile.extra.STATE", audioState));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Shared check for both swap controls. The dialog tags swap_first_tv with first's id. Clicking
     * the control holds first and resumes second. VoxEngine.lastDisconnectedPorts records the two
     * conference ports in the order [first, second]. The screen and the notification text both
     * switch to 5559876. The dialog closes and conference.dialog is cleared.
     */
    private void assertSwapBy(int control) {
        conference.swapButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals((Integer) first, dialog.findViewById(R.id.swap_first_tv).getTag());
        dialog.findViewById(control).performClick();
        assertTrue(CallList.getCall(first).onHold);
        assertFalse(CallList.getCall(second).onHold);
        assertArrayEquals(new int[] {CallList.getCall(first).confPort, CallList.getCall(second).confPort},
                VoxEngine.lastDisconnectedPorts);
        assertEquals("5559876", conference.activeCall.getNumber());
        // No contacts provider is installed in this class, so the name view shows the raw number.
        assertEquals("5559876", conference.contactNameView.getText().toString());
        assertFalse(dialog.isShowing());
        assertNull(conference.dialog);
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(NotificationService.NOTIFICATION_ID);
        assertEquals("Call in Progress", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("5559876", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void swapHoldsTheActiveCallAndResumesTheOther() {
        assertEquals("5551234", conference.contactNameView.getText().toString());
        assertSwapBy(R.id.swap_second_tv);
        // After the swap, the first row of the calls layout reads the number, two spaces, then
        // "(active)", and the swap button is hidden.
        TextView callsLayout = (TextView) ((android.view.ViewGroup) conference.findViewById(R.id.conference_calls_layout)).getChildAt(0);
        assertEquals("5559876  (active)", callsLayout.getText().toString());
        assertEquals(View.GONE, conference.swapButton.getVisibility());
    }

    @Test
    public void confirmButtonSwapsTheSameWay() {
        assertSwapBy(R.id.swap_confirm_btn);
    }

    @Test
    public void swapDialogClosesByCancelOrBackKey() {
        // The dialog is closed by its cancel button first, which clears conference.dialog. It is
        // reopened and closed by the back key. Neither path puts first on hold.
        conference.swapButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.swap_cancel_btn).performClick();
        assertNull(conference.dialog);
        conference.swapButton.performClick();
        Dialog dialog = conference.dialog;
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertFalse(CallList.getCall(first).onHold);
    }

    @Test
    public void keypadKeysReachTheEngineAsDtmf() {
        conference.findViewById(R.id.conference_keypad_btn).performClick();
        Dialog keypad = ShadowDialog.getLatestDialog();
        assertTrue(keypad.isShowing());
        for (int key : new int[] {R.id.key_1, R.id.key_5, R.id.key_hash}) {
            keypad.findViewById(key).performClick();
        }
        // Keys 1, 5 and # are appended, in click order, to the active call's dtmf buffer and to
        // the on-screen dtmfInput.
        assertEquals("15#", CallList.getCall(first).dtmf.toString());
        assertEquals("15#", conference.dtmfInput.getText().toString());
        keypad.findViewById(R.id.keypad_close_btn).performClick();
        assertFalse(keypad.isShowing());
    }

    @Test
    public void statusSixEndsTheScreenOnlyUnderTwoCalls() {
        status(first, 5, null, null);
        assertEquals("In Call", conference.statusText.getText().toString());
        assertTrue(conference.mergeButton.isEnabled() && conference.endButton.isEnabled());
        // A status-6 broadcast alone is not enough. CallList still has first in state 5, so the
        // screen stays open. Once CallList marks first as state 6, the same broadcast finishes the
        // screen.
        status(first, 6, null, null);
        assertFalse(conference.isFinishing());
        CallList.setState(first, 6, "Normal call clearing");
        status(first, 6, null, null);
        assertTrue(conference.isFinishing());
    }

    @Test
    public void finishCallActionAloneClosesTheScreen() {
        // A receiver that is handed any other action leaves the screen open. Only finish_Call
        // closes it.
        new ConferenceFinishCallReceiver(conference).onReceive(app, new Intent("other"));
        assertFalse(conference.isFinishing());
        send("finish_Call", 0);
        assertTrue(conference.isFinishing());
    }

    @Test
    public void bluetoothActionsRouteTheAudio() throws InterruptedException {
        AudioManager audio = app.getSystemService(AudioManager.class);
        String audioState = "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED";
        // On the audio-state action, 12 selects the button and sets bluetoothConnected. 11 keeps
        // the button selected. 10 clears both.
        send(audioState, 12);
        assertTrue(conference.bluetoothButton.isSelected() && conference.audioRouter.bluetoothConnected);
        send(audioState, 11);
        assertTrue(conference.bluetoothButton.isSelected());
        send(audioState, 10);
        assertFalse(conference.bluetoothButton.isSelected() || conference.audioRouter.bluetoothConnected);
        audio.setSpeakerphoneOn(true);
        // ACL_DISCONNECTED turns the speakerphone off even though it was switched on just before.
        send("android.bluetooth.device.action.ACL_DISCONNECTED", 0);
        assertFalse(audio.isSpeakerphoneOn());
        send("android.bluetooth.device.action.ACL_CONNECTED", 0);
        // SCO is not on right after ACL_CONNECTED. The test waits 5.2 seconds of real time before
        // settling, and only then expect bluetoothScoOn, the AudioManager SCO state and the button
        // selection.
        assertFalse(conference.audioRouter.bluetoothScoOn);
        Thread.sleep(5200);
        TestSupport.settle(() -> conference.audioRouter.bluetoothScoOn);
        assertTrue(audio.isBluetoothScoOn() && conference.bluetoothButton.isSelected());
    }

    @Test
    public void mediaControlClosesOnItsControlOrTheFinishBroadcast() {
        // InCallMediaControl finishes either from its own close button or when a finish_Call
        // broadcast arrives.
        InCallMediaControl control = Robolectric.buildActivity(InCallMediaControl.class).setup().get();
        control.findViewById(R.id.media_control_close_btn).performClick();
        assertTrue(control.isFinishing());
        control = Robolectric.buildActivity(InCallMediaControl.class).setup().get();
        send("finish_Call", 0);
        assertTrue(control.isFinishing());
    }
}
