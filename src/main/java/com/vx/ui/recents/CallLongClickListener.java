/*
 * Shows a choice dialog for a call-log row on long press. Delete is always offered, and
 * add-to-contacts is offered too when the entry is not a known contact. The dialog is stored on
 * the fragment so that another long press is refused while it is showing.
 */
package com.vx.ui.recents;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dorrivan.app.R;

class CallLongClickListener implements View.OnLongClickListener {
  CallLongClickListener(final RecentFragment.CallLogListBinder binder,
      final int position) {
    this.owner = binder;
    this.position = position;
  }

  final RecentFragment.CallLogListBinder owner;

  final int position;

  @Override
  public boolean onLongClick(final View callLogItemView) {
    try {

      // Returning false here leaves the long press unconsumed while the earlier dialog stays open.
      if (owner.fragment.optionsDialog != null
          && owner.fragment.optionsDialog.isShowing()) {
        return false;
      }
      final TextView numberView = callLogItemView
          .findViewById(R.id.recents_number_tv);
      final String number = numberView.getText().toString();
      boolean isContact = owner.items.get(position).isKnownContact();
      // Each array index is the choice that CallOptionsDialogListener receives, and it treats 0 as
      // delete and 1 as add, so the two orders must stay in step.
      CharSequence options[] = new CharSequence[]{"Delete This Call"};
      if (!isContact) {
        options = new CharSequence[]{"Delete This Call", "Add to Contacts"};
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(
          owner.fragment.getActivity());
      builder.setTitle("Make your selection");
      builder.setItems(options, new CallOptionsDialogListener(this, number));
      owner.fragment.optionsDialog = builder.create();
      owner.fragment.optionsDialog.show();

    } catch (final Exception ex) {
      ex.printStackTrace();
    }
    return true;

  }
}
