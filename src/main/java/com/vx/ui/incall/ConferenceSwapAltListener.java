/*
 * Click handler that moves the conversation from the call tagged on firstView to the call tagged
 * on secondView; each tag must hold an Integer call id. It closes and clears the activity's
 * dialog, recolours both views, holds the first call, disconnects the two calls' conference ports
 * and resumes the second. The second call then becomes activeCall, its number goes to the
 * notification and the call views are redrawn. Unlike ConferenceSwapListener, it reads the second
 * call's port before the first.
 */
package com.vx.ui.incall;

import android.view.View;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.voip.engine.calls.CallList;
import com.vx.core.android.service.NotificationService;

import vx.plt.VoxEngine;

class ConferenceSwapAltListener implements View.OnClickListener {
    final ConferenceActivity activity;
    final TextView firstView;
    final TextView secondView;
    final NotificationService notificationService;
    ConferenceSwapAltListener(ConferenceActivity activity, TextView firstView, TextView secondView, NotificationService notificationService) {
	this.activity = activity;
	this.firstView = firstView;
	this.secondView = secondView;
	this.notificationService = notificationService;
    }
    @Override
    public void onClick(View view) {
	if (this.activity.dialog != null) {
	    this.activity.dialog.dismiss();
	}
	this.activity.dialog = null;

	this.firstView.setTextColor(this.activity.getResources().getColor(R.color.contacts_bottom_tv_selected_color));
	this.secondView.setTextColor(this.activity.getResources().getColor(R.color.contacts_listitem_number_color));

	// A tag that is not an Integer fails the cast with ClassCastException, and a null tag fails
	// when it is unboxed.
	VoxEngine.JNI_VX_HoldCall((Integer)this.firstView.getTag(), this.activity.engineHandle);
	int secondPort = VoxEngine.JNI_VX_GetConfPort((Integer)this.secondView.getTag(), this.activity.engineHandle);
	int firstPort = VoxEngine.JNI_VX_GetConfPort((Integer)this.firstView.getTag(), this.activity.engineHandle);
	// Both ports are read after the hold, and the conference link between them is cut before the
	// second call is resumed.
	VoxEngine.JNI_VX_ConferenceDisconnect(firstPort, secondPort, this.activity.engineHandle);
	VoxEngine.JNI_VX_ResumeCall((Integer)this.secondView.getTag(), this.activity.engineHandle);
	// activeCall is set before the notification and refreshCallViews, so both of them use the
	// resumed second call.
	this.activity.activeCall = CallList.getCall((Integer)this.secondView.getTag());
	if (this.notificationService != null) {
		this.notificationService.updateNotification("Call in Progress", this.activity.activeCall.getNumber());
	}
	this.activity.refreshCallViews();
	this.activity.contactNameView.setVisibility(View.VISIBLE);
	this.activity.contactNumberView.setVisibility(View.GONE);
	this.activity.swapButton.setVisibility(View.GONE);
	this.activity.addCallButton.setVisibility(View.VISIBLE);
    }
}
