/*
 * Carries out the option picked in the long-press dialog for one number. Index 0 removes the
 * number through the fragment's call-log store and refreshes the list. Index 1 opens a contact
 * insert screen with the number prefilled, using request code 2.
 */
package com.vx.ui.recents;

import android.content.DialogInterface;
import android.content.Intent;

class CallOptionsDialogListener
    implements
      android.content.DialogInterface.OnClickListener {
  CallOptionsDialogListener(final CallLongClickListener clickListener,
      final String number) {
    this.owner = clickListener;
    this.number = number;
  }

  final CallLongClickListener owner;
  final String number;

  @Override
  public void onClick(final DialogInterface d, final int choice) {
    if (choice == 0) // Delete Call
    {
      // The refresh runs only after endBatch, so the list reads the store once the batch is
      // closed.
      owner.owner.fragment.callLogStore.beginBatch();
      owner.owner.fragment.callLogStore.deleteCall(number);
      owner.owner.fragment.callLogStore.endBatch();
      owner.owner.fragment.refreshCallLog();
    } else if (choice == 1) // Add to Contacts
    {
      Intent intent = new Intent(Intent.ACTION_INSERT);
      intent.setType("vnd.android.cursor.dir/contact");
      intent.putExtra("phone", number);
      owner.owner.fragment.startActivityForResult(intent, 2);
    }
  }
}
