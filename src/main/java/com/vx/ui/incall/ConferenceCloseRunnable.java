/*
 * Runs on the UI thread, posted by ConferenceFinishCallReceiver, to call finishConference; any
 * exception is printed and swallowed.
 */
package com.vx.ui.incall;

class ConferenceCloseRunnable implements Runnable {
    final ConferenceFinishCallReceiver receiver;
    ConferenceCloseRunnable(ConferenceFinishCallReceiver receiver) {
	this.receiver = receiver;
    }
    @Override
    public void run() {
	try {
	    this.receiver.activity.finishConference();
	} catch (Exception exp) {
	    exp.printStackTrace();
	}
    }
}
