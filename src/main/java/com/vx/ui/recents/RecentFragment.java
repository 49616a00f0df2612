/*
 * Lists the recent calls from CallLogStore, either all of them or only the missed ones, as a
 * toggle chooses. callFilter holds the choice. refreshCallLog starts a CallLogRefreshTask that
 * loads the matching calls off the main thread and copies them into callLogItems, the list that
 * CallLogListBinder displays. onResume posts a message to FragmentRefreshHandler, and a
 * RECENTUPDATE receiver is registered in onCreateView. The clear button and each row's buttons
 * lead to the delete dialog, to calls and to the details screen.
 */
package com.vx.ui.recents;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorrivan.app.R;
import com.vx.ui.Home;
import com.vx.utils.SettingsStore;
import core.voip.client.data.calllog.CallLogItem;
import core.voip.client.data.calllog.CallLogStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent calls from the call log: all of them or the missed ones.
 */
public class RecentFragment extends Fragment {
    Activity activity;
    SettingsStore settings;
    CallLogStore callLogStore;
    /**
     * This is the one list the adapter holds. It is changed in place so the adapter, which keeps
     * this same reference, sees the new contents.
     */
    final List<CallLogItem> callLogItems = new ArrayList<>();
    long lastClickTime = 0;
    AlertDialog optionsDialog;
    /**
     * Holds "All" or "Missed". It picks the query in CallLogStore.getCalls and is the clear
     * button's delete mode; any other value lists all calls.
     */
    String callFilter = "All";

    private ListView listView;
    private TextView emptyTextView;
    private ToggleButton filterButton;
    private CallLogListBinder adapter;
    /**
     * Created along with the fragment, so its no-argument Handler constructor binds it to the
     * looper of the thread that builds the fragment.
     */
    private final FragmentRefreshHandler refreshHandler = new FragmentRefreshHandler(this);
    private final RecentUpdateReceiver updateReceiver = new RecentUpdateReceiver(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because onCreateView, the receivers, the adapter and the dialogs all use this
        // reference rather than asking the fragment for its activity.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recent_calls, container, false);
        settings = SettingsStore.getInstance(activity);
        callLogStore = new CallLogStore(activity.getApplicationContext());
        listView = rootView.findViewById(R.id.recents_listview);
        emptyTextView = rootView.findViewById(R.id.norecents_found_tv);
        adapter = new CallLogListBinder(this, callLogItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FragmentItemClickListener(this));
        filterButton = rootView.findViewById(R.id.recents_filter_btn);
        filterButton.setOnClickListener(v -> {
            // ToggleButton flips its checked state before the click listener runs, so a checked
            // button here means the user has just switched to Missed.
            callFilter = filterButton.isChecked() ? "Missed" : "All";
            refreshCallLog();
        });
        // The current filter is passed as the delete mode with no number, so the clear button
        // deletes all calls or, under "Missed", the missed ones.
        rootView.findViewById(R.id.recents_clear_btn).setOnClickListener(
                v -> showDeleteDialog(callFilter, null));
        activity.registerReceiver(updateReceiver, new IntentFilter(Home.APP_PACKAGE + ".RECENTUPDATE"));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 0 carries no data; handleMessage ignores its contents and runs
        // FragmentRefreshRunnable.
        refreshHandler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(updateReceiver);
    }

    void placeCall(String number) {
        activity.runOnUiThread(new FragmentOutgoingCallRunnable(this, number));
    }

    void refreshCallLog() {
        // An AsyncTask instance can execute only once, so every refresh creates a new one; its
        // result arrives in onPostExecute on the main thread.
        new CallLogRefreshTask().execute();
    }

    /** Asks before deleting: mode "Single" deletes the number's calls, "All" all calls, others the missed ones. */
    void showDeleteDialog(String deleteMode, String number) {
        // For mode "Single" and number 5551234 the dialog asks "Delete the calls of 5551234?"; for
        // "All" it asks "Delete all calls?"; any other mode asks "Delete the missed calls?".
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.delete_confirm_dialog);
        ((TextView) dialog.findViewById(R.id.delete_message_tv)).setText(
                "Single".equals(deleteMode) ? "Delete the calls of " + number + "?"
                        : "Delete " + ("All".equals(deleteMode) ? "all" : "the missed") + " calls?");
        // The yes listener receives the dialog, the mode and the number, so deleting and
        // dismissing are handled there; the no listener gets only the fragment and the dialog.
        dialog.findViewById(R.id.delete_yes_btn).setOnClickListener(
                new DeleteConfirmClickListener(this, dialog, deleteMode, number));
        dialog.findViewById(R.id.delete_no_btn).setOnClickListener(
                new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    /** The list's adapter: a row a call, with its call and details buttons. */
    class CallLogListBinder extends BaseAdapter {
        final RecentFragment fragment;
        final List<CallLogItem> items;

        /**
         * items is the fragment's callLogItems, so a refresh that changes that list needs only
         * notifyDataSetChanged.
         */
        CallLogListBinder(RecentFragment fragment, List<CallLogItem> items) {
            this.fragment = fragment;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled row views are reused, and every listener below is set again on each bind,
            // so a reused row never keeps an old position.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.recent_call_item, parent, false);
            }
            final CallLogItem item = items.get(position);
            ((TextView) view.findViewById(R.id.recents_number_tv)).setText(item.getNumber());
            ((TextView) view.findViewById(R.id.recents_info_tv)).setText(item.toString());
            view.findViewById(R.id.recents_call_btn).setOnClickListener(new CallClickListener(this, position));
            // The lambda captures the item bound here and passes its number under the "number"
            // extra that RecentDetailsActivity reads.
            view.findViewById(R.id.recents_details_btn).setOnClickListener(v -> startActivity(
                    new Intent(activity, RecentDetailsActivity.class).putExtra("number", item.getNumber())));
            view.setOnLongClickListener(new CallLongClickListener(this, position));
            return view;
        }
    }

    /**
     * A static class, so it reaches the fragment only through its field and not through an
     * implicit outer reference.
     */
    static class FragmentRefreshHandler extends Handler {
        final RecentFragment fragment;

        FragmentRefreshHandler(RecentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // The runnable is run directly on the handler's thread, not posted again.
            new FragmentRefreshRunnable(this).run();
        }
    }

    /** Loads the calls that callFilter shows and puts them in the list. */
    class CallLogRefreshTask extends AsyncTask<Void, Void, List<CallLogItem>> {
        @Override
        protected List<CallLogItem> doInBackground(Void... params) {
            // Runs on a background thread and reads callFilter as it stands when the background
            // work runs.
            return callLogStore.getCalls(callFilter);
        }

        @Override
        protected void onPostExecute(List<CallLogItem> items) {
            // Clearing, adding and notifying all happen on the main thread, which keeps the
            // adapter and its list in step.
            callLogItems.clear();
            callLogItems.addAll(items);
            adapter.notifyDataSetChanged();
            // Sets the toggle to match the filter whose calls were just loaded, so the button and
            // the list agree.
            filterButton.setChecked("Missed".equals(callFilter));
            // An empty result hides the list and shows the empty-state text in its place.
            listView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            emptyTextView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
