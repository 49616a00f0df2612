/*
 * Closes the given dialog on click and leaves the call log unchanged, unlike
 * DeleteConfirmClickListener, which also deletes.
 */
package com.vx.ui.recents;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener
    implements
      View.OnClickListener {
  final RecentFragment fragment;
  final Dialog dialog;

  DismissDialogClickListener(final RecentFragment recentFragment,
      final Dialog dialog) {
    this.fragment = recentFragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v) {
    dialog.dismiss();
  }
}
