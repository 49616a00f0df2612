/*
 * Reloads the details screen when its broadcast arrives. The activity's data is rebuilt for its
 * current number, and the list adapter is then told to redraw.
 */
package com.vx.ui.recents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DetailsUpdateReceiver extends BroadcastReceiver
{
  DetailsUpdateReceiver(final RecentDetailsActivity recentDetailsActivity)
  {
    this.detailsActivity = recentDetailsActivity;
  }

  final RecentDetailsActivity detailsActivity;

  @Override
  public void onReceive(final Context context, final Intent intent)
  {
    try {
      // If no number is set yet, the broadcast is ignored.
      if (detailsActivity.number != null)
      {
        detailsActivity.refreshDetails(detailsActivity.number);
        // The adapter is notified only after refreshDetails has replaced the data.
        detailsActivity.adapter.notifyDataSetChanged();
      }
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
  }
}
