/*
 * Confirms a pending call-log deletion and then refreshes the fragment's list. Inside one store
 * batch it deletes a single number for mode "Single", everything for "All", and calls
 * deleteOtherCalls for any other mode string.
 */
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
    // The dialog is closed before the store work, so it is gone even if a delete throws.
    dialog.dismiss();

    fragment.callLogStore.beginBatch();
    // deleteMode must be non-null, because equals is called on it.
    if (deleteMode.equals("Single")) {
      fragment.callLogStore.deleteCall(number);
    } else if (deleteMode.equals("All")) {
      fragment.callLogStore.deleteAllCalls();
    } else {
      fragment.callLogStore.deleteOtherCalls();
    }
    fragment.callLogStore.endBatch();
    fragment.refreshCallLog();
  }
}
