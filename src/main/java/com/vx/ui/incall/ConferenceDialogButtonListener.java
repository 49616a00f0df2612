/*
 * Click listener that dismisses the dialog it was built with; unlike
 * ConferenceDialogDismissListener, it leaves the activity's dialog field set.
 */
package com.vx.ui.incall;

import android.app.Dialog;
import android.view.View;

class ConferenceDialogButtonListener implements View.OnClickListener {
    final ConferenceActivity activity;
    final Dialog dialog;
    ConferenceDialogButtonListener(ConferenceActivity activity, Dialog dialog) {
	this.activity = activity;
	this.dialog = dialog;
    }
    @Override
    public void onClick(View view)
    {
      this.dialog.dismiss();
    }
}
