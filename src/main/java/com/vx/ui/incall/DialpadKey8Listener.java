package com.vx.ui.incall;

import android.view.View;

/**
 * Key 8 click listener that calls ConferenceActivity.pressDialKey with its activity and "8".
 */
class DialpadKey8Listener implements View.OnClickListener {
    final ConferenceActivity activity;
    DialpadKey8Listener(ConferenceActivity activity) {
		this.activity = activity;
    }
    @Override
    public void onClick(View view) {
    	ConferenceActivity.pressDialKey(this.activity, "8");
    }
}
