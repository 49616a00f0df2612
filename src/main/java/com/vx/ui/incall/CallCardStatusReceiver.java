/*
 * Turns call status broadcasts into the call card's UI. Each broadcast's callStatus is stored in
 * the static InCallCardActivity.callStatus, an optional remortduration string updates the static
 * callDuration, and the switch maps the code to the status text, layout visibility, chronometer,
 * button states and sessionStore flags. Status 5 for the active call starts the timer and enables
 * the controls. Status 6, when no calls remain and the id is the active call's, marks the call
 * disconnected and posts CallEndedRunnable and CallScreenCloseRunnable. For any other code the
 * resulting status text is sent to NotificationService when an instance exists.
 */
package com.vx.ui.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.voip.engine.calls.CallList;
import com.vx.core.android.service.NotificationService;
import com.vx.ui.Home;

class CallCardStatusReceiver extends BroadcastReceiver {
    final InCallCardActivity activity;
	CallCardStatusReceiver(InCallCardActivity activity) {
			this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		// Defaults to -1 when the extra is absent; the id is only compared with the active call
		// id, for statuses 5 and 6.
		final int callId = intent.getIntExtra("callId", -1);
		// A missing extra gives -1, which reaches the default branch, so only the notification
		// update at the end runs.
		InCallCardActivity.callStatus = intent.getIntExtra("callStatus",
				-1);
		Log.d("InCallCardActivity",
				"onReceive: called and CallStatus: "
						+ InCallCardActivity.callStatus);
		String callDur = intent.getStringExtra("remortduration");

		// Parsed only when non-empty; a non-numeric string makes Integer.parseInt throw
		// NumberFormatException out of onReceive before the switch.
		if ((callDur != null) && (callDur.length() > 0)) {
			InCallCardActivity.callDuration = Integer.parseInt(callDur);
			Log.i("InCallCardActivity", "log duration conformed:"
					+ InCallCardActivity.callDuration);
		}
		switch (InCallCardActivity.callStatus) {
		case -2:
			this.activity.statusText.setText("Reconnecting");
			break;
		case 0:
			Log.i("InCallCardActivity",
					"Network came call Status: "
							+ this.activity.callStatusMessage);
			// With no status message from the engine, the stored isCallLive flag chooses the text,
			// so a status 0 after the call connected keeps showing In Call.
			if ((this.activity.callStatusMessage == null)
					|| (this.activity.callStatusMessage.length() <= 0)) {
				boolean isLive = this.activity.sessionStore.getFlag("isCallLive");
				if (!isLive) {
					this.activity.statusText.setText("Calling...");
				} else {
					this.activity.statusText.setText("In Call");
				}
				break;
			} else {
				Log.i("InCallCardActivity",
						"statusChangeReceiver, callStatusMessage: "
								+ this.activity.callStatusMessage);

				// OK becomes In Call, text starting with Session becomes Calling..., Ringing in
				// any case becomes Ringing..., and anything else is shown as it stands, so a
				// message of Busy appears as Busy.
				if (this.activity.callStatusMessage
						.equalsIgnoreCase("OK")) {
					this.activity.statusText.setText("In Call");
					break;
				} else if (this.activity.callStatusMessage
						.startsWith("Session")) {
					this.activity.statusText.setText("Calling...");
					break;
				} else if (this.activity.callStatusMessage
						.equalsIgnoreCase("Ringing")) {
					this.activity.statusText.setText("Ringing...");
					break;
				} else {
					this.activity.statusText
							.setText(""
									+ this.activity.callStatusMessage);
					break;
				}
			}
		case 1: // fall through
		case 3:
			this.activity.statusText.setText("Calling...");
			break;
		case 2:
			// Only status 2 shows the incoming layout; status 5 for the active call hides it
			// again.
			this.activity.incomingLayout.setVisibility(View.VISIBLE);
			this.activity.statusText.setText("Incoming Call");
			break;
		case 4:
			this.activity.statusText.setText("Connecting..");
			break;
		case 5:
			Home.callConnected = true;
			// Home.callConnected is already set above, even when this broadcast is for a call
			// other than the active one, which changes nothing else.
			if (callId == this.activity.callManager.getActiveCallId()) {
				if ((this.activity.callManager.getCallState() == 2)
						&& (this.activity.holdController.canHold())) {
					this.activity.holdController.hold();
				}
				InCallCardActivity.callStartTime = System
						.currentTimeMillis();
				this.activity.incomingLayout.setVisibility(View.GONE);
				this.activity.sessionStore.setFlag("isCallLive", true);
				this.activity.chronometer.setVisibility(View.VISIBLE);
				// The base is the current time, so the chronometer counts up from 00:00;
				// CallCardUiUpdater instead backdates the base by the known duration.
				this.activity.chronometer
						.setBase(SystemClock.elapsedRealtime());
				this.activity.chronometer.start();
				this.activity.sessionStore
						.setFlag("mChronometerStart", true);
				this.activity.statusText.setText("In Call");
				this.activity.muteButton.setEnabled(true);
				this.activity.speakerButton.setEnabled(true);
				this.activity.keypadButton.setEnabled(true);
			}
			break;
		case 6:
			// Teardown runs only when the engine's call list is empty and the event is for the
			// active call, so one leg ending while another remains leaves the screen as it is.
			if ((CallList.getCalls().size() == 0)
					&& (callId == this.activity.callManager
							.getActiveCallId())) {
				this.activity.sessionStore.setFlag("iscalldisconnected",
						true);
				// The Statusmsg extra replaces the stored status message, and that new message
				// decides the text set below.
				this.activity.callStatusMessage = intent.getStringExtra("Statusmsg");
				this.activity.audioModeView.setMode(0);
				Log.i("InCallCardActivity",
						"Log call status : "
								+ this.activity.callStatusMessage);
				// Posted to the looper of the thread running onReceive, so CallEndedRunnable runs
				// after this method returns, and before CallScreenCloseRunnable, which is posted
				// later on the same queue.
				new Handler().post(new CallEndedRunnable(this));
				this.activity.chronometer.stop();
				this.activity.chronometer.setVisibility(View.GONE);
				this.activity.sessionStore.setFlag("add_call", false);
				if ((this.activity.callStatusMessage != null)
						&& (this.activity.callStatusMessage.length() > 0)) {
					Log.i("InCallCardActivity",
							"statusChangeReceiver, callStatusMessage: "
									+ this.activity.callStatusMessage);
					if (this.activity.callStatusMessage.startsWith("Session")) {
						this.activity.statusText.setText("Calling...");
					} else if (this.activity.callStatusMessage
							.equalsIgnoreCase("Ringing")) {
						this.activity.statusText.setText("Ringing...");
					} else {
						this.activity.statusText.setText(""
								+ this.activity.callStatusMessage);
					}
				}
				new Handler().post(new CallScreenCloseRunnable(this));
			}
			break;
		default:
			break;
		}
		// For status 6 the notification is left alone; for any other code, including unmapped ones
		// where the status text keeps its previous value, the current text and contact number are
		// sent.
		if (InCallCardActivity.callStatus != 6) {
			NotificationService notificationService = NotificationService.getInstance();
			Log.i("InCallCardActivity", "callStatusReceiver contactNumber: "
					+ this.activity.contactNumber + " , Status message: "
					+ this.activity.statusText.getText().toString());
			if (notificationService != null) {
				notificationService.updateCallStatus(
						this.activity.statusText.getText().toString(),
						this.activity.contactNumber);
			}
		}
	}
}
