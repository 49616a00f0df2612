/*
 * Screen for two calls at once. onCreate binds the views, takes the newest CallList entry as the
 * active call and builds a keypad dialog with one listener per key. It also registers receivers
 * for call status, finish requests and Bluetooth events, which onDestroy unregisters. Keys append
 * digits to dtmfInput through pressDialKey, where DtmfTextWatcher observes the change, and
 * sendDtmfDigit targets whatever activeCall is at that moment. The swap dialog tags each number
 * with its call id, and refreshCallViews redraws the list around activeCall.
 */
package com.vx.ui.incall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.voip.engine.calls.CallList;
import com.voip.engine.calls.SipCall;
import com.vx.core.android.service.NotificationService;
import com.vx.ui.Home;
import com.vx.utils.SettingsStore;

import java.util.List;

import vx.plt.VoxEngine;

/**
 * The screen of two calls at once: the active one and the other, which a swap exchanges; a
 * keypad sends DTMF digits on the active call.
 */
public class ConferenceActivity extends Activity {
    TextView statusText;
    SettingsStore sessionStore;
    Chronometer chronometer;
    TextView contactNameView;
    TextView contactNumberView;
    Button swapButton;
    Button mergeButton;
    Button endButton;
    Button addCallButton;
    Button bluetoothButton;
    AudioModeView audioModeView;
    EditText dtmfInput;
    List<SipCall> activeCalls;
    /**
     * The call that DTMF digits go to and that the list marks as active. It is compared by
     * reference with CallList entries.
     */
    SipCall activeCall;
    String contactNumber;
    Context engineHandle;
    Dialog dialog;
    AudioRouter audioRouter;

    private LinearLayout callsLayout;
    /**
     * Built once in onCreate and reused. onDestroy dismisses it so its window does not outlive the
     * activity.
     */
    private Dialog keypadDialog;
    /**
     * Created as field initializers, so the same receiver objects are registered in onCreate and
     * unregistered in onDestroy.
     */
    private final ConferenceStatusReceiver statusReceiver = new ConferenceStatusReceiver(this);
    private final ConferenceFinishCallReceiver finishCallReceiver = new ConferenceFinishCallReceiver(this);
    private final BluetoothAudioReceiver bluetoothReceiver = new BluetoothAudioReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conference);
        statusText = findViewById(R.id.conference_status_tv);
        chronometer = findViewById(R.id.conference_chronometer);
        contactNameView = findViewById(R.id.conference_name_tv);
        contactNumberView = findViewById(R.id.conference_number_tv);
        swapButton = findViewById(R.id.swap_btn);
        mergeButton = findViewById(R.id.merge_btn);
        endButton = findViewById(R.id.end_btn);
        addCallButton = findViewById(R.id.add_call_btn);
        bluetoothButton = findViewById(R.id.bluetooth_btn);
        audioModeView = findViewById(R.id.conference_audio_mode_view);
        callsLayout = findViewById(R.id.conference_calls_layout);
        sessionStore = SettingsStore.getInstance(this);
        engineHandle = getApplicationContext();
        audioRouter = new AudioRouter((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        activeCalls = CallList.getCalls();
        // The last CallList entry becomes the active call. An empty list throws here, so this
        // screen needs calls to exist already.
        activeCall = activeCalls.get(activeCalls.size() - 1);
        // refreshCallViews reads activeCall, so it can only run after activeCall is set.
        refreshCallViews();

        keypadDialog = new Dialog(this);
        keypadDialog.setContentView(R.layout.conference_keypad);
        dtmfInput = keypadDialog.findViewById(R.id.dtmf_input);
        dtmfInput.addTextChangedListener(new DtmfTextWatcher(this));
        // keys and keyListeners are parallel arrays: index i binds key id i to listener i, so both
        // must keep the same order and length. For example, index 10 pairs key_star with
        // DialpadStarListener.
        int[] keys = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5,
                R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_star, R.id.key_hash};
        View.OnClickListener[] keyListeners = {new DialpadZeroListener(this), new DialpadKey1Listener(this),
                new DialpadKey2Listener(this), new DialpadKey3Listener(this), new DialpadKey4Listener(this),
                new DialpadKey5Listener(this), new DialpadKey6Listener(this), new DialpadKey7Listener(this),
                new DialpadKey8Listener(this), new DialpadKey9Listener(this), new DialpadStarListener(this),
                new DialpadHashListener(this)};
        for (int i = 0; i < keys.length; i++) {
            keypadDialog.findViewById(keys[i]).setOnClickListener(keyListeners[i]);
        }
        keypadDialog.findViewById(R.id.keypad_close_btn).setOnClickListener(
                new ConferenceDialogButtonListener(this, keypadDialog));
        findViewById(R.id.conference_keypad_btn).setOnClickListener(v -> keypadDialog.show());
        swapButton.setOnClickListener(v -> showSwapDialog());

        registerReceiver(statusReceiver, new IntentFilter(Home.APP_PACKAGE + ".CALLSTATUS"));
        registerReceiver(finishCallReceiver, new IntentFilter("finish_Call"));
        // One receiver covers ACL connect and disconnect plus headset audio-state changes. The
        // strings are the platform's Bluetooth action constants written out.
        IntentFilter bluetoothFilter = new IntentFilter("android.bluetooth.device.action.ACL_CONNECTED");
        bluetoothFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        bluetoothFilter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
        registerReceiver(bluetoothReceiver, bluetoothFilter);
    }

    @Override
    protected void onDestroy() {
        // Each unregister matches a registration in onCreate. Unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(statusReceiver);
        unregisterReceiver(finishCallReceiver);
        unregisterReceiver(bluetoothReceiver);
        keypadDialog.dismiss();
        super.onDestroy();
    }

    /** The swap dialog: the active call first, the other second, each tagged with its call id. */
    private void showSwapDialog() {
        SipCall other = null;
        // The loop keeps the last call that is not activeCall, so with more than two calls only
        // the last other one is offered.
        for (SipCall call : CallList.getCalls()) {
            if (call != activeCall) {
                other = call;
            }
        }
        // With no other call, no dialog is built and the method returns.
        if (other == null) {
            return;
        }
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.conference_swap_dialog);
        TextView firstView = dialog.findViewById(R.id.swap_first_tv);
        TextView secondView = dialog.findViewById(R.id.swap_second_tv);
        firstView.setText(activeCall.getNumber());
        // The tags carry the call ids, so each view passed to the listeners brings its call's id
        // with it.
        firstView.setTag(activeCall.id);
        secondView.setText(other.getNumber());
        secondView.setTag(other.id);
        // getInstance returns null when the service is not running, and that null is passed on
        // unchanged.
        NotificationService notificationService = NotificationService.getInstance();
        secondView.setOnClickListener(new ConferenceSwapListener(this, firstView, secondView, notificationService));
        dialog.findViewById(R.id.swap_confirm_btn).setOnClickListener(
                new ConferenceSwapAltListener(this, firstView, secondView, notificationService));
        dialog.findViewById(R.id.swap_cancel_btn).setOnClickListener(new ConferenceDialogDismissListener(this));
        dialog.setOnKeyListener(new ConferenceBackKeyListener(this, dialog));
        dialog.show();
    }

    /** Lists the engine's calls by number, the active one marked, and shows the active one. */
    void refreshCallViews() {
        // CallList is read again on each refresh, so the list reflects calls added or ended since
        // onCreate.
        activeCalls = CallList.getCalls();
        // The old rows are cleared first, so repeated refreshes do not stack duplicates.
        callsLayout.removeAllViews();
        for (SipCall call : activeCalls) {
            TextView callView = new TextView(this);
            // The active mark uses reference equality, so activeCall must be an object taken from
            // CallList.
            callView.setText(call.getNumber() + (call == activeCall ? "  (active)" : ""));
            callsLayout.addView(callView);
        }
        // contactNumber follows activeCall and is shown in both the name view and the number view.
        contactNumber = activeCall.getNumber();
        contactNameView.setText(contactNumber);
        contactNumberView.setText(contactNumber);
    }

    /**
     * Static, with the activity passed in, so every key listener shares one path. Appending
     * changes dtmfInput's text, which the DtmfTextWatcher attached in onCreate observes.
     */
    static void pressDialKey(ConferenceActivity activity, String digit) {
        activity.dtmfInput.append(digit);
    }

    void sendDtmfDigit(String digit) {
        VoxEngine.JNI_VX_SendDtmf(activeCall.id, digit, engineHandle);
    }

    void setSpeakerphone(boolean on) {
        audioRouter.setSpeakerOn(on);
        // The route and the stored flag are changed together, so the flag matches the route set
        // here.
        sessionStore.setFlag("incallspeaker", on);
    }

    /** Routes the call's audio to the headset. */
    void onBluetoothConnected() {
        // SCO is started before it is switched on, and the router flag and the selected button
        // then record the new route.
        audioRouter.audioManager.startBluetoothSco();
        audioRouter.audioManager.setBluetoothScoOn(true);
        audioRouter.bluetoothScoOn = true;
        bluetoothButton.setSelected(true);
    }

    void finishConference() {
        finish();
    }
}
