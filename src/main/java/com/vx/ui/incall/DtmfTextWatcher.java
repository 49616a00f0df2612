/*
 * Sends a DTMF digit whenever the dialpad input changes, taking the last character of its trimmed
 * text; an empty or blank field sends nothing.
 */
package com.vx.ui.incall;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class DtmfTextWatcher implements TextWatcher {

	final ConferenceActivity activity;
	DtmfTextWatcher(ConferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String number = this.activity.dtmfInput.getText().toString().trim();
		if (number.length() > 0) {
			// Only the final character is sent, so typing 1 then 2 sends 1 and then 2, and
			// deleting back to 1 sends 1 again.
			String digit = number.substring(number.length() - 1);
			Log.i("InCallCardActivity", "DTMF is called" + digit);
			this.activity.sendDtmfDigit(digit);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}
}
