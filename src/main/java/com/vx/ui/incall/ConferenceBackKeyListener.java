package com.vx.ui.incall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class ConferenceBackKeyListener implements DialogInterface.OnKeyListener {

    final ConferenceActivity activity;
    final Dialog dialog;

    ConferenceBackKeyListener(ConferenceActivity paramConferenceActivity,
	    Dialog paramDialog) {
	this.activity = paramConferenceActivity;
	this.dialog = paramDialog;
    }

    @Override
    public boolean onKey(DialogInterface paramDialogInterface, int paramInt,
	    KeyEvent paramKeyEvent) {
	// Key code 4 is KEYCODE_BACK. Returning true swallows every other key too, so the dialog never
	// handles them.
	if (paramInt == 4) {
	    this.dialog.dismiss();
	}
	return true;
    }
}
