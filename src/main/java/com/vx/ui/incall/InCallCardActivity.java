/*
 * Creates the call card and links it to the engine. For an outgoing call it dials and gets the
 * call id back; otherwise it takes the id from the intent and posts CallCardUiUpdater. In both
 * cases a CallManager wraps the id, the status receiver is registered and the notification service
 * is started. The static callStartTime and callDuration are reset on every create and read by
 * CallEndedRunnable when the call is logged.
 */
package com.vx.ui.incall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.vx.core.android.service.NotificationService;
import com.vx.ui.Home;
import com.vx.utils.SettingsStore;

import vx.plt.VX_CallInfo;
import vx.plt.VoxEngine;

/**
 * The call card: places an outgoing call ("ISCall" = "outgoing", "ContactNum") or shows an
 * existing one ("callId"), and follows its status broadcasts until it ends.
 */
public class InCallCardActivity extends Activity {
    /**
     * Static so the runnables in this package can read them. A second card's onCreate overwrites
     * them.
     */
    static int callStatus;
    static int callDuration;
    static long callStartTime;

    TextView statusText;
    View incomingLayout;
    Chronometer chronometer;
    Button muteButton;
    Button speakerButton;
    Button keypadButton;
    AudioModeView audioModeView;
    TextView contactNameView;
    TextView contactNumberView;
    String contactNumber;
    String callType;
    String callStatusMessage;
    VX_CallInfo callInfo;
    Context engineContext;
    SettingsStore sessionStore;
    CallManager callManager;
    CallManager holdController;

    private final CallCardStatusReceiver statusReceiver = new CallCardStatusReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_call_card);
        statusText = findViewById(R.id.call_status_tv);
        incomingLayout = findViewById(R.id.incoming_layout);
        chronometer = findViewById(R.id.call_chronometer);
        muteButton = findViewById(R.id.mute_btn);
        speakerButton = findViewById(R.id.speaker_btn);
        keypadButton = findViewById(R.id.keypad_btn);
        audioModeView = findViewById(R.id.audio_mode_view);
        contactNameView = findViewById(R.id.contact_name_tv);
        contactNumberView = findViewById(R.id.contact_number_tv);
        engineContext = getApplicationContext();
        sessionStore = SettingsStore.getInstance(this);
        callType = getIntent().getStringExtra("ISCall");
        // The start time is the moment the card is created, not the moment the call connects.
        callStartTime = System.currentTimeMillis();
        callDuration = 0;
        int callId;
        if ("outgoing".equals(callType)) {
            contactNumber = getIntent().getStringExtra("ContactNum");
            // An outgoing call starts as not live, so if it ends unanswered it is logged with
            // duration 0.
            sessionStore.setFlag("isCallLive", false);
            callId = VoxEngine.JNI_VX_MakeCall(contactNumber, engineContext);
            contactNumberView.setText(contactNumber);
            // A negative id from the engine means the call was not placed. For example, -1 shows
            // "Call failed" and opens the dialog, and dismissing that dialog finishes the card.
            statusText.setText(callId < 0 ? "Call failed" : "Calling...");
            if (callId < 0) {
                showFailedCallDialog();
            }
        } else {
            // -1 is the fallback when the intent carries no callId.
            callId = getIntent().getIntExtra("callId", -1);
            runOnUiThread(new CallCardUiUpdater(this, callId));
        }
        // The CallManager is created even when the id is negative, so its queries then use that
        // negative id.
        callManager = new CallManager(callId, engineContext);
        holdController = callManager;
        registerReceiver(statusReceiver, new IntentFilter(Home.APP_PACKAGE + ".CALLSTATUS"));
        // The service started here is stopped by CallScreenCloseRunnable.
        startService(new Intent(this, NotificationService.class));
        Home.callScreenActive = true;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    private void showFailedCallDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.call_failed_dialog);
        ((TextView) dialog.findViewById(R.id.call_failed_tv)).setText(
                "The call to " + contactNumber + " could not be placed.");
        dialog.findViewById(R.id.call_failed_ok_btn).setOnClickListener(
                new CallCardDialogDismissListener(this, dialog));
        dialog.setOnKeyListener(new CallCardBackKeyListener(this, dialog));
        // Any dismissal, by the OK button or any other way, finishes the card.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
