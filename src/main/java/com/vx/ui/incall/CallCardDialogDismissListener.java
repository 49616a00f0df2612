/*
 * Click listener that closes the dialog it was built with; which view was clicked makes no
 * difference.
 */
package com.vx.ui.incall;

import android.app.Dialog;
import android.view.View;

class CallCardDialogDismissListener implements View.OnClickListener {
    final InCallCardActivity activity;
    final Dialog dialog;
    CallCardDialogDismissListener(InCallCardActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
    	dialog.dismiss();
    }
}
