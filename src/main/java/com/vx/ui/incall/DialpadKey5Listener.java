package com.vx.ui.incall;

import android.view.View;

/**
 * Click listener for key 5, forwarding "5" and its conference activity to the static pressDialKey.
 */
class DialpadKey5Listener implements View.OnClickListener {
    final ConferenceActivity activity;
    DialpadKey5Listener(ConferenceActivity activity) {
		this.activity = activity;
    }
    @Override
    public void onClick(View view) {
    	ConferenceActivity.pressDialKey(this.activity, "5");
    }
}
