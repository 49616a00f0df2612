/*
 * Thread that waits five seconds after an ACL connect, then posts DelayedUiRunnable to the UI
 * thread; an interrupted sleep skips the post.
 */
package com.vx.ui.incall;

class DelayedUiThread extends Thread {
    final BluetoothAudioReceiver receiver;
    DelayedUiThread(BluetoothAudioReceiver receiver) {
		this.receiver = receiver;
    }
    @Override
    public void run() {
		try {
	    	sleep(5000L);
	    	receiver.activity.runOnUiThread(new DelayedUiRunnable(this));
		} catch (Exception exp) {
	    	exp.printStackTrace();
		}
    }
}
