package com.vx.ui.incall;

import android.view.View;

/**
 * The "*" key goes through ConferenceActivity.pressDialKey like the digit keys.
 */
class DialpadStarListener implements View.OnClickListener {
    final ConferenceActivity activity;
    DialpadStarListener(ConferenceActivity paramConferenceActivity) {
		this.activity = paramConferenceActivity;
    }
    @Override
    public void onClick(View paramView) {
        ConferenceActivity.pressDialKey(this.activity, "*");
    }
}
