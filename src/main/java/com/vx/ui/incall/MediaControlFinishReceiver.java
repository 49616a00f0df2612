/*
 * Finishes its InCallMediaControl on any broadcast it gets; the action is not checked, so its
 * intent filter alone decides.
 */
package com.vx.ui.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MediaControlFinishReceiver extends BroadcastReceiver {
    final InCallMediaControl control;
    MediaControlFinishReceiver(InCallMediaControl control) {
		this.control = control;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
    	control.finish();
    }
}
