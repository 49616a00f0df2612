/*
 * Refreshes the call card from the engine's view of one call. It fills a fresh VX_CallInfo for
 * callId through JNI, stores it on the activity, takes the contact number from the remote info,
 * and copies the connect duration and last status text onto the activity. For call state 5 it
 * resumes the chronometer at the elapsed duration and enables the controls, then maps the status
 * text, sends it to NotificationService and resolves a display name for the number. Any Throwable
 * is printed and swallowed, so a failure skips the remaining steps.
 */
package com.vx.ui.incall;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.vx.ui.recents.RecentsWebcdr;
import com.vx.core.android.service.NotificationService;

import vx.plt.VX_CallInfo;
import vx.plt.VoxEngine;

class CallCardUiUpdater implements Runnable {
    final InCallCardActivity activity;
    final int callId;
	CallCardUiUpdater(InCallCardActivity activity, int callId) {
			this.activity = activity;
			this.callId = callId;
	}

	@Override
	public void run() {
		try {
			Log.i("InCallCardActivity", "incallcard updateuiswap Call id: "
					+ this.callId);
			this.activity.callInfo = new VX_CallInfo();
			VoxEngine.JNI_VX_GetCallInfo(this.callId,
					this.activity.callInfo, this.activity.engineContext);
			Log.i("InCallCardActivity", "incallcard updateuiswap Log Call status: "
					+ this.activity.callInfo.getLast_status_text());
			if (this.activity.callInfo.getRemote_info() != null
					&& this.activity.callInfo.getRemote_info().contains("@")) {
				String remoteinfo = this.activity.callInfo.getRemote_info();
				if (remoteinfo.length() > 0) {
					// The number is the text between the first colon and the first @; for
					// sip:1001@host that is 1001, and with no colon indexOf gives -1, so 1001@host
					// also gives 1001.
					int pos1 = remoteinfo.indexOf(":");
					int pos2 = remoteinfo.indexOf("@");
					this.activity.contactNumber = remoteinfo.substring(pos1 + 1,
							pos2);
				}
			}
			InCallCardActivity.callDuration = this.activity.callInfo.getConnect_duration();
			Log.i("InCallCardActivity", "log duration conformed:"
					+ InCallCardActivity.callDuration);
			this.activity.callStatusMessage = this.activity.callInfo
					.getLast_status_text();

			Log.i("InCallCardActivity",
					"Log VX_CallID update ui callDuration"
							+ InCallCardActivity.callDuration);
			if (this.activity.callInfo.getCallState() == 5) {
				this.activity.incomingLayout.setVisibility(View.GONE);
				this.activity.chronometer.setVisibility(View.VISIBLE);
				// The duration is in seconds, so the base is moved back by that many milliseconds
				// times 1000; a duration of 65 shows 01:05 at once and keeps counting.
				this.activity.chronometer
						.setBase(SystemClock.elapsedRealtime()
								- (1000 * InCallCardActivity.callDuration));
				this.activity.chronometer.start();
				this.activity.sessionStore.setFlag("mChronometerStart", true);
				this.activity.muteButton.setEnabled(true);
				this.activity.speakerButton.setEnabled(true);
				this.activity.keypadButton.setEnabled(true);
			}

			// OK, Ringing in any case and a Session prefix map to fixed labels; any other status
			// text is shown as it stands.
			if (this.activity.callStatusMessage.equalsIgnoreCase("OK")) {
				this.activity.statusText.setText("In Call");
			} else if (this.activity.callStatusMessage
					.equalsIgnoreCase("Ringing")) {
				this.activity.statusText.setText("Ringing...");
			} else if (this.activity.callStatusMessage.startsWith("Session")) {
				this.activity.statusText.setText("Calling...");
			} else {
				this.activity.statusText.setText(""
						+ this.activity.callStatusMessage);
			}
			NotificationService notificationService = NotificationService.getInstance();
			Log.i("InCallCardActivity", "updateUIFromNotification contactNumber: "
					+ this.activity.contactNumber);
			if (notificationService != null) {
				notificationService.updateCallStatus(this.activity.statusText.getText().toString(),
						this.activity.contactNumber);
			}
			// The lookup is skipped when no number is known; contactNumber keeps a value from an
			// earlier run when the remote info has no @.
			if ((this.activity.contactNumber == null)
					|| (this.activity.contactNumber.length() <= 0)) {
				return;
			}
			String result = RecentsWebcdr.lookupContactName(this.activity.contactNumber,
					this.activity.getApplicationContext());
			try {
				if (result != null) {
					this.activity.contactNameView.setText("" + result);
					// An all-digit result is treated as a number, not a name, so the number line
					// is hidden; a name is shown with the number beneath it.
					if (result.matches("[0-9]+")) {
						this.activity.contactNumberView.setVisibility(View.GONE);
					} else {
						this.activity.contactNumberView.setVisibility(View.VISIBLE);
						this.activity.contactNumberView
								.setText("" + this.activity.contactNumber);
					}
				} else {
					// With no lookup result the number itself fills the name view.
					this.activity.contactNumberView.setVisibility(View.GONE);
					this.activity.contactNameView
							.setText("" + this.activity.contactNumber);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
