/*
 * Listens for the finish_Call action and posts ConferenceCloseRunnable to the activity's UI
 * thread, so finishConference runs there; other actions do nothing.
 */
package com.vx.ui.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ConferenceFinishCallReceiver extends BroadcastReceiver {
    final ConferenceActivity activity;
    ConferenceFinishCallReceiver(ConferenceActivity activity) {
		this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("finish_Call")) {
			Log.i("ConferenceActivity", "Closing Conference call screen");
			this.activity.runOnUiThread(new ConferenceCloseRunnable(this));
    	}
    }
}
