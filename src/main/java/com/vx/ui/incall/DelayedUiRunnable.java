package com.vx.ui.incall;

class DelayedUiRunnable implements Runnable {
    final DelayedUiThread thread;
    DelayedUiRunnable(DelayedUiThread paramDelayedUiThread) {
	this.thread = paramDelayedUiThread;
    }
    @Override
    public void run() {
	// Runs on the UI thread, posted by DelayedUiThread after its 5 s wait.
	this.thread.receiver.activity.onBluetoothConnected();
    }
}
