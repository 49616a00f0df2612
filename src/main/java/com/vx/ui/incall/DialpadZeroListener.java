package com.vx.ui.incall;

import android.view.View;

/**
 * Key 0 click listener, forwarding "0" and the stored conference activity to the static
 * pressDialKey.
 */
class DialpadZeroListener implements View.OnClickListener {
    final ConferenceActivity activity;
    DialpadZeroListener(ConferenceActivity activity) {
		this.activity = activity;
    }
    @Override
    public void onClick(View view) {
    	ConferenceActivity.pressDialKey(this.activity, "0");
    }
}
