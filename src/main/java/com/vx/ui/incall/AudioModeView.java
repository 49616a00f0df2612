/*
 * An ImageView whose drawable level follows the audio mode, so a level-list drawable can show one
 * image per mode. mode keeps the last value set.
 */
package com.vx.ui.incall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the call's audio route; its mode picks the image's level (0 is the earpiece).
 */
public class AudioModeView extends ImageView {
    int mode = 0;

    public AudioModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
        setImageLevel(mode);
    }
}
