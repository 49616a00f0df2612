/*
 * Adds nothing to TextView: its one constructor, the two-argument form that layout inflation
 * calls, passes straight to the superclass.
 */
package com.vx.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that the app's layouts hold.
 */
public class CustomfontTextview extends TextView {
    public CustomfontTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
