/*
 * Hands out the shared DbStore through one lazily created DbAccess, which takes its DbManager when
 * constructed. DbManager gets the activity from DkSdkController, so that activity must be non-null
 * before the first getStore call.
 */
package com.bridetra.platform.db;

import com.bridetra.platform.DkSdkController;

public final class DbAccess {
	
	private static DbAccess instance;
	
	private static final Object lock = new Object();
	
	private DbManager manager = DbManager.getInstance(DkSdkController.getInstance().getActivity());
	
	private DbAccess() {
		
	}
	
	public static synchronized DbStore getStore() {
		return getInstance().resolveStore();
	}
	
	private synchronized DbStore resolveStore() {
		return this.manager.getStore();
	}
	
	private static DbAccess getInstance() {
		synchronized (DbAccess.lock) {
			if (DbAccess.instance == null) {
				DbAccess.instance = new DbAccess();
			}
		}
		return DbAccess.instance;
	}

}
