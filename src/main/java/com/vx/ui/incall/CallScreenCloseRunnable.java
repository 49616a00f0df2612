/*
 * Stops the notification service, whose onDestroy cancels the call notification, and then finishes
 * the card activity reached through the receiver.
 */
package com.vx.ui.incall;

import android.content.Intent;

import com.vx.core.android.service.NotificationService;

/**
 * Closes the call card, and its notification with it.
 */
class CallScreenCloseRunnable implements Runnable {
    final CallCardStatusReceiver receiver;
    CallScreenCloseRunnable(CallCardStatusReceiver receiver) {
		this.receiver = receiver;
    }
    @Override
    public void run() {
	this.receiver.activity.stopService(new Intent(this.receiver.activity, NotificationService.class));
	this.receiver.activity.finish();
    }
}
