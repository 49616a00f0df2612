package com.vx.ui.incall;

import android.view.View;

/**
 * Click listener for the # key; passes "#" and the conference activity to the static pressDialKey.
 */
class DialpadHashListener implements View.OnClickListener {
    final ConferenceActivity activity;
    DialpadHashListener(ConferenceActivity activity) {
		this.activity = activity;
    }
    @Override
    public void onClick(View view) {
    	ConferenceActivity.pressDialKey(this.activity, "#");
    }
}
