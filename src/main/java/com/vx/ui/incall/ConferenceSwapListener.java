/*
 * Click handler for a swap between two conference calls, whose views each carry an Integer call id
 * as their tag. It dismisses and clears the activity's dialog, recolours the views, holds the call
 * on firstView, reads both conference ports, first then second, and disconnects them. It then
 * resumes the call on secondView and makes it the activity's activeCall. The notification gets
 * that call's number, the call views are redrawn, and the swap button is hidden while add call is
 * shown.
 */
package com.vx.ui.incall;

import android.view.View;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.voip.engine.calls.CallList;
import com.vx.core.android.service.NotificationService;

import vx.plt.VoxEngine;

class ConferenceSwapListener implements View.OnClickListener {

    final ConferenceActivity activity;
    final TextView firstView;
    final TextView secondView;
    final NotificationService notificationService;

    ConferenceSwapListener(ConferenceActivity activity,
	    TextView firstView, TextView secondView,
	    NotificationService notificationService) {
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

	this.firstView.setTextColor(this.activity.getResources().getColor(
		R.color.contacts_bottom_tv_selected_color));
	this.secondView.setTextColor(this.activity.getResources().getColor(
		R.color.contacts_listitem_number_color));

	// Each of the JNI calls below goes through the activity's engineHandle; the hold comes before
	// the port lookups and disconnect.
	VoxEngine
		.JNI_VX_HoldCall(
			((Integer) this.firstView
				.getTag()), this.activity.engineHandle);
	int firstPort = VoxEngine.JNI_VX_GetConfPort(
		((Integer) this.firstView.getTag()), this.activity.engineHandle);
	int secondPort = VoxEngine.JNI_VX_GetConfPort(
		((Integer) this.secondView.getTag()),
		this.activity.engineHandle);
	VoxEngine.JNI_VX_ConferenceDisconnect(firstPort, secondPort, this.activity.engineHandle);
	// Only after the ports are disconnected is the second call resumed.
	VoxEngine
		.JNI_VX_ResumeCall(
			((Integer) this.secondView
				.getTag()), this.activity.engineHandle);

	// activeCall is updated before the notification and refreshCallViews, so both use the resumed
	// call.
	this.activity.activeCall = CallList.getCall((Integer) this.secondView.getTag());

	if (this.notificationService != null) {
		this.notificationService.updateNotification("Call in Progress",
				this.activity.activeCall.getNumber());
	}
	this.activity.refreshCallViews();

	this.activity.contactNameView.setVisibility(View.VISIBLE);
	this.activity.contactNumberView.setVisibility(View.GONE);
	this.activity.swapButton.setVisibility(View.GONE);
	this.activity.addCallButton.setVisibility(View.VISIBLE);
    }
}
