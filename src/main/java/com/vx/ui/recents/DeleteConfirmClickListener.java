package com.vx.ui.recents;

import android.app.Dialog;
import android.view.View;

class DeleteConfirmClickListener
    implements
      View.OnClickListener {
  final RecentFragment fragment;
  final Dialog dialog;
  final String deleteMode;
  final String number;

  DeleteConfirmClickListener(final RecentFragment recentFragment,
      final Dialog dialog, final String deleteMode, final String number) {
    this.fragment = recentFragment;
    this.dialog = dialog;
    this.deleteMode = deleteMode;
    this.number = number;
  }

  @Override
  public void onClick(final View v) {
    dialog.dismiss();

    fragment.callLogDb.beginBatch();
    if (deleteMode.equals("Single")) {
      fragment.callLogDb.deleteCall(number);
    } else if (deleteMode.equals("All")) {
      fragment.callLogDb.deleteAllCalls();
    } else {
      fragment.callLogDb.deleteOtherCalls();
    }
    fragment.callLogDb.endBatch();
    fragment.refreshCallLog();
  }
}
