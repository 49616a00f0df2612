/*
 * Opens the in-call screen for an outgoing call to the given number from the details activity.
 * Before it does, it sets the stored incallspeaker, speakerEnabled and incallmute flags to false.
 */
package com.vx.ui.recents;

import android.content.Intent;

import com.vx.ui.incall.InCallCardActivity;

class DetailsOutgoingCallRunnable implements Runnable
{
  DetailsOutgoingCallRunnable(final RecentDetailsActivity recentDetailsActivity, final String number)
  {
    this.detailsActivity = recentDetailsActivity;
    this.number = number;
  }

  final RecentDetailsActivity detailsActivity;

  final String number;

  @Override
  public void run()
  {
    detailsActivity.settings.setFlag("incallspeaker", false);
    detailsActivity.settings.setFlag("speakerEnabled", false);
    detailsActivity.settings.setFlag("incallmute", false);
    final Intent inCallIntent = new Intent(detailsActivity,
            InCallCardActivity.class);
    inCallIntent.putExtra("ISCall", "outgoing");
    // Concatenating with "" turns a null number into the text "null" rather than a null extra.
    inCallIntent.putExtra("ContactNum", "" + number);
    // CLEAR_TOP brings an existing in-call activity in the task forward and closes those above it.
    inCallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    detailsActivity.startActivity(inCallIntent);
  }
}
