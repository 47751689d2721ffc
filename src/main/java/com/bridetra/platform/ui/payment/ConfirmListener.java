package com.bridetra.platform.ui.payment;

public interface ConfirmListener {

	/**
	 * call back when user confirm
	 */
	abstract void onConfirm();

}
