/*
 * UI thread step of the Bluetooth delay, calling onBluetoothConnected on the conference activity
 * behind the thread's receiver.
 */
package com.vx.ui.incall;

class DelayedUiRunnable implements Runnable {
    final DelayedUiThread thread;
    DelayedUiRunnable(DelayedUiThread thread) {
	this.thread = thread;
    }
    @Override
    public void run() {
	this.thread.receiver.activity.onBluetoothConnected();
    }
}
