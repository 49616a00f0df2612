/*
 * Reads the ended call's state from the card activity, reached through its receiver, and from the
 * card's static timing fields. It then writes one log row, clears the live and chronometer flags
 * and sends both refresh broadcasts.
 */
package com.vx.ui.incall;

import android.content.Intent;

import com.vx.ui.Home;
import core.voip.client.data.calllog.CallLogItem;
import core.voip.client.data.calllog.CallLogStore;

/**
 * Logs the call that has ended, resets the card's session flags and asks the recent calls and
 * the web call history to refresh.
 */
class CallEndedRunnable implements Runnable {
    final CallCardStatusReceiver receiver;
    CallEndedRunnable(CallCardStatusReceiver receiver) {
		this.receiver = receiver;
    }
    @Override
    public void run() {
	InCallCardActivity activity = this.receiver.activity;
	boolean live = activity.sessionStore.getFlag("isCallLive");
	// An outgoing card is logged as OUTGOING. Otherwise a call that went live is INCOMING, and one
	// that never did is MISSED. A call that never went live is logged with duration 0.
	int direction = "outgoing".equals(activity.callType) ? CallLogItem.OUTGOING
		: live ? CallLogItem.INCOMING : CallLogItem.MISSED;
	CallLogStore callLogStore = new CallLogStore(activity.getApplicationContext());
	callLogStore.addCall(activity.contactNumber, InCallCardActivity.callStartTime,
		live ? InCallCardActivity.callDuration : 0, direction);
	callLogStore.close();
	activity.sessionStore.setFlag("isCallLive", false);
	activity.sessionStore.setFlag("mChronometerStart", false);
	Home.callConnected = false;
	activity.sendBroadcast(new Intent(Home.APP_PACKAGE + ".RECENTUPDATE"));
	activity.sendBroadcast(new Intent(Home.APP_PACKAGE + ".WEBCDRUPDATE"));
    }
}
