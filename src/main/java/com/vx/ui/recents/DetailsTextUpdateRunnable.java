/*
 * Updates the details screen's timer text from the stored call duration for the activity's number,
 * reaching the activity through the DetailsTimerTask it was built with.
 */
package com.vx.ui.recents;

import android.view.View;

class DetailsTextUpdateRunnable implements Runnable
{
  DetailsTextUpdateRunnable(final RecentDetailsActivity.DetailsTimerTask updateTask)
  {
    this.task = updateTask;
  }

  final RecentDetailsActivity.DetailsTimerTask task;

  @Override
  public void run()
  {
    try {
        int duration = task.detailsActivity.getCallDurationSeconds(task.detailsActivity.number);
        // Only a positive duration hides durationView and writes the formatted text. A zero or
        // negative duration leaves both views unchanged.
        if (duration > 0)
        {
          task.detailsActivity.durationView.setVisibility(View.INVISIBLE);
          String callDuration = task.detailsActivity.formatDuration(task.detailsActivity.number);
          task.detailsActivity.timerTextView.setText(callDuration);
        }
    } catch(Exception ex) {
      // Failures are printed and swallowed, so the caller sees no exception.
      ex.printStackTrace();
    }
  }
}
