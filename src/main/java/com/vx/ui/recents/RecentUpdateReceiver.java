/*
 * On its broadcast, resets RecentFragment's call filter to "All" and starts a new
 * CallLogRefreshTask.
 */
package com.vx.ui.recents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class RecentUpdateReceiver extends BroadcastReceiver
{
  RecentUpdateReceiver(final RecentFragment recentFragment)
  {
    this.fragment = recentFragment;
  }

  final RecentFragment fragment;

  @Override
  public void onReceive(final Context context, final Intent intent)
  {
    fragment.callFilter = "All";
    Log.i("RecentFragment", "RecentActivity recentUpdateReceiver ");
    // A new task instance is created for every broadcast.
    fragment.new CallLogRefreshTask().execute(new Void[] {});
  }
}
