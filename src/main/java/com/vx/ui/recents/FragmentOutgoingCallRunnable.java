/*
 * Opens the in-call screen for an outgoing call to the given number from RecentFragment. Before it
 * does, it sets the stored incallspeaker, speakerEnabled and incallmute flags to false.
 */
package com.vx.ui.recents;

import android.content.Intent;

import com.vx.ui.incall.InCallCardActivity;

class FragmentOutgoingCallRunnable implements Runnable {
  FragmentOutgoingCallRunnable(final RecentFragment recentFragment,
      final String number) {
    this.fragment = recentFragment;
    this.number = number;
  }

  final RecentFragment fragment;
  final String number;

  @Override
  public void run() {
    fragment.settings.setFlag("incallspeaker", false);
    fragment.settings.setFlag("speakerEnabled", false);
    fragment.settings.setFlag("incallmute", false);
    // The intent is built on the application context but started through the fragment, which must
    // still be attached to an activity.
    final Intent inCallIntent = new Intent(
        fragment.activity.getApplicationContext(), InCallCardActivity.class);
    inCallIntent.putExtra("ISCall", "outgoing");
    // A null number becomes the text "null" through the concatenation.
    inCallIntent.putExtra("ContactNum", "" + number);
    inCallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    fragment.startActivity(inCallIntent);
  }
}
