/*
 * Updates the conference screen from call status broadcasts. Codes 1 and 3 show Calling... and 4
 * shows Connecting... Code 5 marks the call live, shows the running timer and enables swap, merge
 * and end. Code 6 reloads activeCalls from CallList and, once fewer than two calls remain, flags
 * the disconnect, stops the timer and posts ConferenceEndedRunnable. For every code except 6, the
 * status text is sent to NotificationService with the contact number.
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

class ConferenceStatusReceiver extends BroadcastReceiver {
    final ConferenceActivity activity;
	ConferenceStatusReceiver(ConferenceActivity activity) {
			this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getIntExtra("callId", -1);
		int callStatus = intent.getIntExtra("callStatus", -1);
		// A non-numeric duration makes Integer.parseInt throw, which ends onReceive before the
		// switch.
		String callDur = intent.getStringExtra("remortduration");
		if ((callDur != null) && (callDur.length() > 0)) {
			int duration = Integer.parseInt(callDur);
			Log.i("InCallCardActivity", "log duration conformed:" + duration);
		}
		switch (callStatus) {
		case 1: // fallthrough
		case 3:
			this.activity.statusText.setText("Calling...");
			break;
		case 4:
			this.activity.statusText.setText("Connecting..");
			break;
		case 5:
			this.activity.sessionStore.setFlag("isCallLive", true);
			// The timer starts at 00:00 on the first status 5 event; a further leg connecting
			// leaves the running (visible) timer as it is.
			if (this.activity.chronometer.getVisibility() != View.VISIBLE)
				this.activity.chronometer.setBase(SystemClock.elapsedRealtime());
			this.activity.chronometer.setVisibility(View.VISIBLE);
			this.activity.chronometer.start();
			this.activity.contactNameView.setVisibility(View.VISIBLE);
			this.activity.sessionStore.setFlag("mChronometerStart", true);
			this.activity.statusText.setText("In Call");
			this.activity.swapButton.setEnabled(true);
			this.activity.mergeButton.setEnabled(true);
			this.activity.endButton.setEnabled(true);
			break;
		case 6:
			// The activity's activeCalls is replaced by the engine's current list before it is
			// counted.
			this.activity.activeCalls = CallList.getCalls();
			int count = this.activity.activeCalls.size();

			// With two or more calls left nothing changes; for example, three legs with one hung
			// up leaves two, so the screen and timer stay.
			if (count < 2) {

				this.activity.sessionStore.setFlag("iscalldisconnected", true);
				this.activity.chronometer.stop();
				// Posted to the looper of the thread running onReceive, so ConferenceEndedRunnable
				// runs after this receiver returns.
				new Handler().post(new ConferenceEndedRunnable(this));
			}
			break;
		default:
		  break;
		}
		// For code 6 the notification is left alone; any other code sends whatever the status text
		// now holds.
		if (callStatus != 6) {
			NotificationService notificationService = NotificationService.getInstance();
			Log.i("ConferenceActivity",
					"callStatusReceiver contactNumber: "
							+ this.activity.contactNumber + " , Status message: "
							+ this.activity.statusText.getText().toString());
			if (notificationService != null) {
				notificationService.updateCallStatus(this.activity.statusText.getText()
						.toString(), this.activity.contactNumber);
			}
		}
	}
}
