/*
 * Reacts to Bluetooth broadcasts on behalf of a ConferenceActivity, keeping its Bluetooth button,
 * audio mode view and audioRouter state in step with the headset. On an ACL connect it starts a
 * DelayedUiThread, which after five seconds calls the activity's onBluetoothConnected on the UI
 * thread. On an ACL disconnect it turns the speaker off and clears the button and the
 * bluetoothConnected flag. On a headset audio state change it reapplies the router's SCO setting
 * and mirrors connected or disconnected into the views and the flag.
 */
package com.vx.ui.incall;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorrivan.app.R;

class BluetoothAudioReceiver extends BroadcastReceiver {

    final ConferenceActivity activity;
	BluetoothAudioReceiver(ConferenceActivity activity) {
			this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i("InCallCardActivity", "Bluetooth Receiver action: " + action);
		if (action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
			try {
				// The five second wait runs on its own thread, so onReceive returns at once
				// instead of blocking the thread that delivers broadcasts.
				new DelayedUiThread(this).start();
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		} else if (action
				.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
			try {
				// The speaker is switched off both through the activity and on the router itself,
				// before the button and flag are cleared.
				activity.setSpeakerphone(false);
				this.activity.audioRouter.setSpeakerOn(false);
				this.activity.bluetoothButton.setSelected(false);
				activity.audioRouter.bluetoothConnected = false;
				return;
			} catch (Exception exp) {

				exp.printStackTrace();
			}

		} else if (action
				.equals("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED")) {
			// A missing extra defaults to STATE_AUDIO_DISCONNECTED and is handled as a disconnect.
			int extra = intent.getIntExtra(
					"android.bluetooth.profile.extra.STATE", BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
			Log.i("InCallCardActivity", "Bluetooth Receiver, Audio connected state: "
							+ extra);
			// SCO is set from the router's own bluetoothScoOn value on every audio state event,
			// before the state is tested, so it is applied even for states handled by neither
			// branch below.
			this.activity.audioRouter.audioManager
					.setBluetoothScoOn(activity.audioRouter.bluetoothScoOn);
			// Any other state leaves the buttons and the flag as they are.
			if (extra == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
				Log.i("InCallCardActivity", "Head set audio connected");
				this.activity.bluetoothButton.setSelected(true);
				this.activity.audioModeView.setSelected(true);
				this.activity.bluetoothButton
						.setBackgroundResource(R.drawable.rounded_rectangle_dialpad_textview_pressed);
				activity.audioRouter.bluetoothConnected = true;

			} else if (extra == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
				Log.i("InCallCardActivity", "Audio disconnected");
				this.activity.bluetoothButton.setSelected(false);
				this.activity.audioModeView.setSelected(false);
				this.activity.bluetoothButton
						.setBackgroundResource(R.drawable.rounded_rectangle_dialpad_textview_normal);
				activity.audioRouter.bluetoothConnected = false;
			}
		}
	}
}
