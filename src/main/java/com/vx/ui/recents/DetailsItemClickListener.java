/*
 * Calls the details screen's number when any row of its list is tapped. The tapped position and id
 * are ignored, so every row dials the same number.
 */
package com.vx.ui.recents;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import core.voip.client.call.CallActionChecker;
import com.vx.utils.CheckResult;

class DetailsItemClickListener implements AdapterView.OnItemClickListener
{
  DetailsItemClickListener(final RecentDetailsActivity recentDetailsActivity)
  {
    this.detailsActivity = recentDetailsActivity;
  }

  final RecentDetailsActivity detailsActivity;

  @Override
  public void onItemClick(final AdapterView<?> av, final View v, final int position, final long id)
  {
    // This uses the same lastClickTime as the call button, so a row tap 1 s after an accepted
    // button tap is dropped.
    if (SystemClock.elapsedRealtime() - detailsActivity.lastClickTime < 1500L) {
      return;
    }
    detailsActivity.lastClickTime = SystemClock.elapsedRealtime();
    if (CallActionChecker.check(detailsActivity, detailsActivity.settings,
            detailsActivity.settings.getString("AccID"), detailsActivity.number) == CheckResult.CALL_BLOCKED) {
      // A blocked result from the action checker ends the tap here with no call placed.
      return;
    }
    detailsActivity.placeCall(detailsActivity.number);
  }
}
