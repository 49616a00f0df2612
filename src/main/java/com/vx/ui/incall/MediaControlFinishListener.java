package com.vx.ui.incall;

import android.view.View;

/**
 * Any click on the attached view calls finish() on the media control.
 */
class MediaControlFinishListener implements View.OnClickListener {
    final InCallMediaControl control;
    MediaControlFinishListener(InCallMediaControl paramInCallMediaControl) {
		this.control = paramInCallMediaControl;
    }
    @Override
    public void onClick(View paramView) {
    	control.finish();
    }
}
