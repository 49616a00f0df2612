/*
 * Holds its activity and, on click, adds the digit to dtmfInput through the shared static helper
 * rather than through the field itself.
 */
package com.vx.ui.incall;

import android.view.View;

/**
 * Sends "1" through ConferenceActivity.pressDialKey, the path shared by every dialpad key.
 */
class DialpadKey1Listener implements View.OnClickListener {
    final ConferenceActivity activity;
    DialpadKey1Listener(ConferenceActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        ConferenceActivity.pressDialKey(this.activity, "1");
    }
}
