/*
 * Refreshes the call log of the handler's fragment, then prints and swallows any Throwable the
 * refresh throws.
 */
package com.vx.ui.recents;

class FragmentRefreshRunnable implements Runnable {
  FragmentRefreshRunnable(final RecentFragment.FragmentRefreshHandler handler) {
    this.handler = handler;
  }

  final RecentFragment.FragmentRefreshHandler handler;

  @Override
  public void run() {
    try {
      handler.fragment.refreshCallLog();
    } catch (final Throwable t) {
      t.printStackTrace();
    }
  }
}
