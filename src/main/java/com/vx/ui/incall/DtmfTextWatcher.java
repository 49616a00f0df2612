package com.vx.ui.incall;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class DtmfTextWatcher implements TextWatcher {

	final ConferenceActivity activity;
	DtmfTextWatcher(ConferenceActivity paramConferenceActivity) {
		this.activity = paramConferenceActivity;
	}

	@Override
	public void afterTextChanged(Editable paramEditable) {
		String number = this.activity.dtmfInput.getText().toString().trim();
		if (number.length() > 0) {
			String digit = number.substring(number.length() - 1);
			Log.i("InCallCardActivity", "DTMF is called" + digit);
			this.activity.sendDtmfDigit(digit);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}
}
