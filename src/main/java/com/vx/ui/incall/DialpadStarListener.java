package com.vx.ui.incall;

import android.view.View;

/**
 * Click listener for the * key; passes "*" with its conference activity to
 * ConferenceActivity.pressDialKey.
 */
class DialpadStarListener implements View.OnClickListener {
    final ConferenceActivity activity;
    DialpadStarListener(ConferenceActivity activity) {
		this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        ConferenceActivity.pressDialKey(this.activity, "*");
    }
}
