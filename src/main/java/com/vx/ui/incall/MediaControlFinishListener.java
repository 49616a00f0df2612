/*
 * Click listener that calls finish on the InCallMediaControl it was given, whichever view is
 * clicked.
 */
package com.vx.ui.incall;

import android.view.View;

class MediaControlFinishListener implements View.OnClickListener {
    final InCallMediaControl control;
    MediaControlFinishListener(InCallMediaControl control) {
		this.control = control;
    }
    @Override
    public void onClick(View view) {
    	control.finish();
    }
}
