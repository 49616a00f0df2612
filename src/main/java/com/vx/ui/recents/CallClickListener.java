/*
 * Starts a call to the call-log entry at a fixed list position when its row is tapped, using the
 * item list, click time and settings held on the binder's fragment.
 */
package com.vx.ui.recents;

import android.os.SystemClock;
import android.view.View;

import core.voip.client.data.calllog.CallLogItem;
import core.voip.client.call.CallActionChecker;
import com.vx.utils.CheckResult;

class CallClickListener implements android.view.View.OnClickListener
{
  CallClickListener(final RecentFragment.CallLogListBinder binder, final int position)
  {
    this.owner = binder;
    this.position = position;
  }

  final RecentFragment.CallLogListBinder owner;

  final int position;

  @Override
  public void onClick(final View view)
  {
    final CallLogItem item = owner.fragment.callLogItems.get(position);
    // The accepted-tap time is kept on the fragment, so a tap 1.2 s after the last accepted one is
    // dropped, because 1200 ms is under the 1500 ms window.
    if (SystemClock.elapsedRealtime() - owner.fragment.lastClickTime < 1500L) {
      return;
    }
    owner.fragment.lastClickTime = SystemClock.elapsedRealtime();
    // The call is placed only when the action checker does not return CALL_BLOCKED for this
    // account and number.
    if (CallActionChecker.check(owner.fragment.activity, owner.fragment.settings,
            owner.fragment.settings.getString("AccID"), item.getNumber()) == CheckResult.CALL_BLOCKED) {
      return;
    }
    owner.fragment.placeCall(item.getNumber());
  }
}
