package com.vx.ui.incall;

import android.app.Dialog;
import android.view.View;

class ConferenceDialogButtonListener implements View.OnClickListener {
    final ConferenceActivity activity;
    final Dialog dialog;
    ConferenceDialogButtonListener(ConferenceActivity paramConferenceActivity, Dialog paramDialog) {
	this.activity = paramConferenceActivity;
	this.dialog = paramDialog;
    }
    @Override
    public void onClick(View paramView)
    {
      // Only dismisses the given dialog; activity.dialog is not touched here.
      this.dialog.dismiss();
    }
}
