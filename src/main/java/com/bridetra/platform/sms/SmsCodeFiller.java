/*
 * Observer that keeps the code from an SmsCodeReader each time it notifies, so a screen can fill
 * the code into a text field and press a button. The constructor subscribes to the given
 * Observable, so a poll that finds a code must happen before fillAndClick can succeed.
 */
package com.bridetra.platform.sms;

import android.widget.Button;
import android.widget.EditText;

import java.util.Observable;
import java.util.Observer;

public class SmsCodeFiller implements Observer {

	private String code;

	public SmsCodeFiller(Observable observable) {
		observable.addObserver(this);
	}

	/**
	 * Returns false and touches nothing while no code has arrived; otherwise it writes the code,
	 * locks the field and clicks the button.
	 */
	public boolean fillAndClick(EditText codeEditText, Button commitButton) {
		boolean isFound=false;
		
		if (null != code && !"".equals(code)) {
			codeEditText.setText(code);
			codeEditText.setEnabled(false);
			commitButton.performClick();
			isFound=true;
		}
		
		return isFound;
	}


	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof SmsCodeReader) {
			SmsCodeReader reader = (SmsCodeReader) observable;
			code = reader.getCode();
		}
	}
}
