/*
 * Turns a tap on a row of the web call history into an outgoing call. It reads the row's number
 * from RecentsWebcdr's shared result list, ignores taps that come too soon after the last one, and
 * lets CallActionChecker veto the call. It then switches off the speaker and mute flags and opens
 * InCallCardActivity for the number.
 */
package com.vx.ui.recents;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.vx.ui.incall.InCallCardActivity;
import com.vx.utils.CheckResult;
import core.voip.client.call.CallActionChecker;

/**
 * A tap on a web history row calls its number.
 */
class CallLogItemClickListener implements AdapterView.OnItemClickListener
{
  CallLogItemClickListener(final RecentsWebcdr recentsWebcdr)
  {
    this.fragment = recentsWebcdr;
  }

  final RecentsWebcdr fragment;

  @Override
  public void onItemClick(final AdapterView<?> av, final View v, final int position, final long id)
  {
    final String number = RecentsWebcdr.callLogResults.get(position).get(RecentsWebcdr.numberViewKey);
    // lastClickTime belongs to the fragment, so taps from every row share one window; a second tap
    // 400 ms after the first (400 < 1500) is dropped.
    if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1500L) {
      return;
    }
    fragment.lastClickTime = SystemClock.elapsedRealtime();
    if (CallActionChecker.check(RecentsWebcdr.hostActivity, fragment.settings,
            fragment.settings.getString("AccID"), number) == CheckResult.CALL_BLOCKED) {
      return;
    }
    // The three flags go to the shared settings before the in-call screen is started, so they are
    // already stored when it opens.
    fragment.settings.setFlag("incallspeaker", false);
    fragment.settings.setFlag("speakerEnabled", false);
    fragment.settings.setFlag("incallmute", false);
    final Intent inCallIntent = new Intent(RecentsWebcdr.hostActivity, InCallCardActivity.class);
    inCallIntent.putExtra("ISCall", "outgoing");
    // The concatenation always yields a String, but null and blank numbers never reach this point
    // because the checker blocks them.
    inCallIntent.putExtra("ContactNum", "" + number);
    inCallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    fragment.startActivity(inCallIntent);
  }
}
