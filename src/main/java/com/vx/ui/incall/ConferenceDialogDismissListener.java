package com.vx.ui.incall;

import android.view.View;

class ConferenceDialogDismissListener implements View.OnClickListener {
    final ConferenceActivity activity;
    ConferenceDialogDismissListener(ConferenceActivity paramConferenceActivity) {
	this.activity = paramConferenceActivity;
    }
    @Override
    public void onClick(View paramView) {
	if (this.activity.dialog != null) {
	    this.activity.dialog.dismiss();
	}
	// Cleared even when already null, so later checks and repeated clicks find no dialog.
	this.activity.dialog = null;
    }
}
