/*
 * Calls the number shown on the details screen when its call button is tapped. It ignores taps
 * within 1500 ms of the last accepted one and stops if the action checker reports the call
 * blocked.
 */
package com.vx.ui.recents;

import android.os.SystemClock;
import android.view.View;

import core.voip.client.call.CallActionChecker;
import com.vx.utils.CheckResult;

class DetailsButtonClickListener
  implements android.view.View.OnClickListener
{
  DetailsButtonClickListener(final RecentDetailsActivity recentDetailsActivity)
  {
    this.detailsActivity = recentDetailsActivity;
  }

  final RecentDetailsActivity detailsActivity;

  @Override
  public void onClick(final View v)
  {
    if (SystemClock.elapsedRealtime() - detailsActivity.lastClickTime < 1500L) {
      return;
    }
    // The timestamp is stored on the activity and shared with DetailsItemClickListener, so an
    // accepted tap on either one restarts the window for both.
    detailsActivity.lastClickTime = SystemClock.elapsedRealtime();
    if (CallActionChecker.check(detailsActivity, detailsActivity.settings,
            detailsActivity.settings.getString("AccID"), detailsActivity.number) == CheckResult.CALL_BLOCKED) {
      return;
    }
    detailsActivity.placeCall(detailsActivity.number);
  }
}
