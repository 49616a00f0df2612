package com.vx.ui.recents;

class FragmentRefreshRunnable implements Runnable {
  FragmentRefreshRunnable(final RecentFragment.FragmentRefreshHandler mHandler) {
    this.task = mHandler;
  }

  final RecentFragment.FragmentRefreshHandler task;

  @Override
  public void run() {
    try {
      task.fragment.refreshCallLog();
    } catch (final Throwable t) {
      t.printStackTrace();
    }
  }
}
