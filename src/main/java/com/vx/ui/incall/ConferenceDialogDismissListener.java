/*
 * Dismisses the activity's current dialog, if any, then sets the field to null so later handlers
 * find no dialog.
 */
package com.vx.ui.incall;

import android.view.View;

class ConferenceDialogDismissListener implements View.OnClickListener {
    final ConferenceActivity activity;
    ConferenceDialogDismissListener(ConferenceActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onClick(View view) {
	if (this.activity.dialog != null) {
	    this.activity.dialog.dismiss();
	}
	this.activity.dialog = null;
    }
}
