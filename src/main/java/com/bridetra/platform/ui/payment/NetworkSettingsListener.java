package com.bridetra.platform.ui.payment;

public interface NetworkSettingsListener {
	
	/**
	 * call back when the dialog's cancel button is clicked
	 */
	public abstract void onAction();

}
