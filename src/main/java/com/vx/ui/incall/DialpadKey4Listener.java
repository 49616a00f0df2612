package com.vx.ui.incall;

import android.view.View;

/**
 * Key 4 click listener; calls ConferenceActivity.pressDialKey with the stored activity and the
 * digit "4".
 */
class DialpadKey4Listener implements View.OnClickListener {
    final ConferenceActivity activity;
    DialpadKey4Listener(ConferenceActivity activity) {
		this.activity = activity;
    }
    @Override
    public void onClick(View view) {
    	ConferenceActivity.pressDialKey(this.activity, "4");
    }
}
