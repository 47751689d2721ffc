/*
 * Observable base for polling checks: poll asks the subclass's matches and, when it returns true,
 * marks the object changed and notifies observers. setChanged must come first, since
 * Observable.notifyObservers does nothing otherwise.
 */
package com.bridetra.platform.sms;

import android.content.Context;

import java.util.Observable;

public abstract class SmsPoller extends Observable {

	private Context context;

	public SmsPoller(Context context) {
		this.context = context;
	}

	private void notifyChanged() {
		setChanged();
		notifyObservers();
	}

	protected abstract boolean matches();

	public Context getContext() {
		return context;
	}

	public void poll() {
		if (matches()) {
			notifyChanged();
		}
	}

}
