/*
 * Launcher activity that inflates the home layout and broadcasts a request to refresh the web call
 * history on its first resume. The public static flags are shared with the call screens, which set
 * them.
 */
package com.vx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dorrivan.app.R;

/**
 * The launcher screen: the recent calls above the web call history.
 */
public class Home extends FragmentActivity {
    public static final String APP_PACKAGE = "com.dorrivan.app";
    public static boolean callScreenActive = false;
    public static boolean callConnected = false;

    private boolean historyRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // historyRequested belongs to this instance, so a recreated activity sends the request
        // again.
        if (!historyRequested) {
            historyRequested = true;
            sendBroadcast(new Intent(APP_PACKAGE + ".WEBCDRUPDATE"));
        }
    }
}
