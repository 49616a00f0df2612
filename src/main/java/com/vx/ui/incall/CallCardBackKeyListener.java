/*
 * Dialog key listener for the call card screen that closes its dialog when Back is pressed.
 */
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
    public boolean onKey(DialogInterface dialogInterface,
		    int keyCode,
		    KeyEvent event) {
	// Returning true consumes every key, so none reach the dialog's default handling.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    // The dialog is dismissed here by hand, because returning true for Back stops its own
	    // cancel handling.
	    this.dialog.dismiss();
	}
	return true;
    }
}
