/*
 * Shows every logged call of one number and that number's total talk time. onCreate reads the
 * number from the launching intent and fills an ArrayAdapter from CallLogStore. It hands row taps
 * and the call button to listener classes and registers a receiver for the RECENTUPDATE broadcast.
 * A Timer runs DetailsTimerTask every second, and the task posts a text update to the UI thread.
 * onDestroy cancels the timer and unregisters the receiver, undoing both of onCreate's
 * registrations.
 */
package com.vx.ui.recents;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.vx.ui.Home;
import com.vx.utils.SettingsStore;
import core.voip.client.data.calllog.CallLogItem;
import core.voip.client.data.calllog.CallLogStore;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The calls of one number, opened with its "number", and their total duration.
 */
public class RecentDetailsActivity extends Activity {
    long lastClickTime = 0;
    SettingsStore settings;
    String number;
    ArrayAdapter<CallLogItem> adapter;
    TextView durationView;
    TextView timerTextView;

    private CallLogStore callLogStore;
    /**
     * A cancelled java.util.Timer cannot schedule again, so this single timer is cancelled only in
     * onDestroy, at the end of the activity's life.
     */
    private final Timer timer = new Timer();
    private final DetailsUpdateReceiver updateReceiver = new DetailsUpdateReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_details);
        settings = SettingsStore.getInstance(this);
        callLogStore = new CallLogStore(getApplicationContext());
        number = getIntent().getStringExtra("number");
        ((TextView) findViewById(R.id.details_number_tv)).setText(number);
        durationView = findViewById(R.id.details_duration_label);
        timerTextView = findViewById(R.id.details_timer_tv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = findViewById(R.id.details_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DetailsItemClickListener(this));
        findViewById(R.id.details_call_btn).setOnClickListener(new DetailsButtonClickListener(this));
        // The list is filled once before the receiver is registered, so it has rows even if no
        // update broadcast ever arrives.
        refreshDetails(number);
        registerReceiver(updateReceiver, new IntentFilter(Home.APP_PACKAGE + ".RECENTUPDATE"));
        // With a delay of 0 and a period of 1000 ms, the duration text is refreshed at once and
        // then every second, from the timer's own thread.
        timer.schedule(new DetailsTimerTask(), 0, 1000);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    void placeCall(String number) {
        runOnUiThread(new DetailsOutgoingCallRunnable(this, number));
    }

    void refreshDetails(String number) {
        // With automatic notification off, clear and addAll change only the adapter's data; the
        // list redraws when notifyDataSetChanged is next called.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter.addAll(callLogStore.getCallsOf(number));
    }

    int getCallDurationSeconds(String number) {
        return callLogStore.getTotalDuration(number);
    }

    /** The number's total call time as "hh:mm:ss". */
    String formatDuration(String number) {
        int seconds = getCallDurationSeconds(number);
        // For 3725 seconds: 3725 / 3600 = 1, 3725 / 60 % 60 = 2 and 3725 % 60 = 5, giving
        // "01:02:05"; more than 99 hours prints with more than two hour digits.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Shows the total call time on the UI thread. */
    class DetailsTimerTask extends TimerTask {
        final RecentDetailsActivity detailsActivity = RecentDetailsActivity.this;

        @Override
        public void run() {
            // run is called on the Timer thread, so views are touched only through runOnUiThread.
            detailsActivity.runOnUiThread(new DetailsTextUpdateRunnable(this));
        }
    }
}
