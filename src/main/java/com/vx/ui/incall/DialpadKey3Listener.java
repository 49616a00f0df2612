package com.vx.ui.incall;

import android.view.View;

/**
 * Click listener for key 3; sends "3" through the static pressDialKey for the given conference
 * activity.
 */
class DialpadKey3Listener implements View.OnClickListener {
    final ConferenceActivity activity;
	DialpadKey3Listener(ConferenceActivity activity) {
			this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	    ConferenceActivity.pressDialKey(this.activity, "3");
	}
}
