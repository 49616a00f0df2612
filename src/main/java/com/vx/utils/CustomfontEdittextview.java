/*
 * Adds nothing to EditText: its one constructor, the two-argument form that layout inflation
 * calls, passes straight to the superclass.
 */
package com.vx.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The EditText that the app's layouts hold.
 */
public class CustomfontEdittextview extends EditText {
    public CustomfontEdittextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
