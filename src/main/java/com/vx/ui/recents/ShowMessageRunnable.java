/*
 * Shows its message as a short toast on RecentsWebcdr's shared host activity each time it is run,
 * so it belongs on the UI thread.
 */
package com.vx.ui.recents;

import android.widget.Toast;

class ShowMessageRunnable implements Runnable
{
  ShowMessageRunnable(final RecentsWebcdr recentsWebcdr, final String message)
  {
    this.fragment = recentsWebcdr;
    this.message = message;
  }

  final RecentsWebcdr fragment;

  final String message;

  @Override
  public void run()
  {
    Toast.makeText(RecentsWebcdr.hostActivity, message, Toast.LENGTH_SHORT).show();
  }
}
