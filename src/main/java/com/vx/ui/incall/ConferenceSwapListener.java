package com.vx.ui.incall;

import android.view.View;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.voip.engine.calls.CallList;
import com.vx.core.android.service.NotificationService;

import vx.plt.VoxEngine;

/**
 * Swaps the active call. The first view's call is held and unlinked from the second in the
 * conference bridge. The second is resumed and becomes activeCall. Both view tags must hold
 * Integer call ids.
 */
class ConferenceSwapListener implements View.OnClickListener {

    final ConferenceActivity activity;
    final TextView firstView;
    final TextView secondView;
    final NotificationService notificationService;

    ConferenceSwapListener(ConferenceActivity paramConferenceActivity,
	    TextView paramTextView1, TextView paramTextView2,
	    NotificationService paramNotificationService) {
	this.activity = paramConferenceActivity;
	this.firstView = paramTextView1;
	this.secondView = paramTextView2;
	this.notificationService = paramNotificationService;
    }

    @Override
    public void onClick(View paramView) {
	if (this.activity.dialog != null) {
	    this.activity.dialog.dismiss();
	}
	this.activity.dialog = null;

	this.firstView.setTextColor(this.activity.getResources().getColor(
		R.color.contacts_bottom_tv_selected_color));
	this.secondView.setTextColor(this.activity.getResources().getColor(
		R.color.contacts_listitem_number_color));

	// Order: hold the first call, then break the port link between the two, then resume the
	// second.
	VoxEngine
		.JNI_VX_HoldCall(
			((Integer) this.firstView
				.getTag()), this.activity.engineHandle);
	int j = VoxEngine.JNI_VX_GetConfPort(
		((Integer) this.firstView.getTag()), this.activity.engineHandle);
	int i = VoxEngine.JNI_VX_GetConfPort(
		((Integer) this.secondView.getTag()),
		this.activity.engineHandle);
	// Ports are passed as first call's port, then second call's port.
	VoxEngine.JNI_VX_ConferenceDisconnect(j, i, this.activity.engineHandle);
	VoxEngine
		.JNI_VX_ResumeCall(
			((Integer) this.secondView
				.getTag()), this.activity.engineHandle);

	// Set before the notification line, which reads activeCall's number.
	this.activity.activeCall = CallList.getCall(((Integer) this.secondView.getTag())
		.intValue());

	NotificationService localNotificationService = this.notificationService;
	if (localNotificationService != null) {
		localNotificationService.updateNotification("Call in Progress",
				this.activity.activeCall.getNumber());
	}
	this.activity.refreshCallViews();

	this.activity.contactNameView.setVisibility(View.VISIBLE);
	this.activity.contactNumberView.setVisibility(View.GONE);
	this.activity.swapButton.setVisibility(View.GONE);
	this.activity.addCallButton.setVisibility(View.VISIBLE);
    }
}
