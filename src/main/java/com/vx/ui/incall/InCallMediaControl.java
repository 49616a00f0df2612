/*
 * Activity that shows the media controls. It registers a receiver for the finish_Call broadcast,
 * which the conference screen also listens for, and unregisters it in onDestroy. The close
 * control's listener and the receiver each hold this activity.
 */
package com.vx.ui.incall;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dorrivan.app.R;

/**
 * The media controls shown during a call; they close on their close control or when the call
 * finishes.
 */
public class InCallMediaControl extends Activity {
    private final MediaControlFinishReceiver finishReceiver = new MediaControlFinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_control);
        findViewById(R.id.media_control_close_btn).setOnClickListener(new MediaControlFinishListener(this));
        registerReceiver(finishReceiver, new IntentFilter("finish_Call"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
