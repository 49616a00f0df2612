/*
 * Calls finishConference on the activity reached through its status receiver, and that method
 * simply finishes the screen.
 */
package com.vx.ui.incall;

/**
 * Ends the conference screen once fewer than two calls remain.
 */
class ConferenceEndedRunnable implements Runnable {
    final ConferenceStatusReceiver receiver;
    ConferenceEndedRunnable(ConferenceStatusReceiver receiver) {
	this.receiver = receiver;
    }
    @Override
    public void run() {
	this.receiver.activity.finishConference();
    }
}
