package com.vx.ui.incall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class CallCardBackKeyListener implements DialogInterface.OnKeyListener {
    final InCallCardActivity activity;
    final Dialog dialog;
    CallCardBackKeyListener(InCallCardActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
    }
    @Override
    public boolean onKey(DialogInterface paramDialogInterface,
		    int paramInt,
		    KeyEvent paramKeyEvent) {
	// Key code 4 is KEYCODE_BACK. Returning true consumes every key, so none reach the dialog's
	// default handling.
	if (paramInt == 4) {
	    this.dialog.dismiss();
	}
	return true;
    }
}
