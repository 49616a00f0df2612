package com.vx.ui.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The intent action is never checked, so every broadcast this receiver gets finishes the control.
 */
class MediaControlFinishReceiver extends BroadcastReceiver {
    final InCallMediaControl control;
    MediaControlFinishReceiver(InCallMediaControl paramInCallMediaControl) {
		this.control = paramInCallMediaControl;
    }
    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
    	control.finish();
    }
}
