/*
 * Calls the number of the tapped call-log row in RecentFragment, using the fragment's item list,
 * its click timestamp and its settings.
 */
package com.vx.ui.recents;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import core.voip.client.data.calllog.CallLogItem;
import core.voip.client.call.CallActionChecker;
import com.vx.utils.CheckResult;

class FragmentItemClickListener implements AdapterView.OnItemClickListener
{
  FragmentItemClickListener(final RecentFragment recentFragment)
  {
    this.fragment = recentFragment;
  }

  final RecentFragment fragment;

  
@Override
public void onItemClick(final AdapterView<?> av, final View v, final int position, final long id)
{
  // The entry is read before the debounce check, so the position must index callLogItems even for
  // taps that are then dropped.
  final CallLogItem item = fragment.callLogItems.get(position);
  // Any tap within 1500 ms of the last accepted one is ignored, and only accepted taps update the
  // timestamp.
  if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1500L) {
    return;
  }
  fragment.lastClickTime = SystemClock.elapsedRealtime();
  if (CallActionChecker.check(fragment.activity, fragment.settings,
          fragment.settings.getString("AccID"), item.getNumber()) == CheckResult.CALL_BLOCKED) {
    return;
  }
  fragment.placeCall(item.getNumber());
}
}
