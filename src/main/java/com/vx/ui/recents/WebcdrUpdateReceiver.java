/*
 * Branches on the fragment's resumed state. A resumed fragment has onNonceReceived called on it
 * directly; any other state only sets updatePending, which the fragment has to check itself later.
 */
package com.vx.ui.recents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Loads the web call history when it is asked for, or marks it pending while the screen is
 * not showing.
 */
class WebcdrUpdateReceiver extends BroadcastReceiver
{
  WebcdrUpdateReceiver(final RecentsWebcdr recentsWebcdr)
  {
    this.fragment = recentsWebcdr;
  }

  final RecentsWebcdr fragment;

  @Override
  public void onReceive(final Context context, final Intent intent)
  {
    if (fragment.isResumed()) {
      fragment.onNonceReceived("");
    } else {
      fragment.updatePending = true;
    }
  }
}
