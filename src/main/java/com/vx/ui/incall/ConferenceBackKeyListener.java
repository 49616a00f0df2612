package com.vx.ui.incall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class ConferenceBackKeyListener implements DialogInterface.OnKeyListener {

    final ConferenceActivity activity;
    final Dialog dialog;

    ConferenceBackKeyListener(ConferenceActivity activity,
	    Dialog dialog) {
	this.activity = activity;
	this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode,
	    KeyEvent event) {
	// Returning true swallows every other key too, so the dialog never handles them.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    this.dialog.dismiss();
	}
	return true;
    }
}
