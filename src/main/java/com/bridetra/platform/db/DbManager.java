package com.bridetra.platform.db;

import android.content.Context;

/**
 * One shared instance. Its store is built from the application context of the context passed on
 * the first getInstance call. Later calls replace the static context, but the existing store keeps
 * the first one.
 */
public class DbManager {
	
	private static Context context;

	private static DbManager instance = null;
	
	public static synchronized DbManager getInstance(Context context) {
		DbManager.context = context.getApplicationContext();
		if (DbManager.instance == null) {
			DbManager.instance = new DbManager();
		}
		return DbManager.instance;
	}
	
	/**
	 * Runs during construction, after getInstance has already set context.
	 */
	private DbStore store = new DbStoreImpl(context);
	
	private DbManager() {
		
	}
	
	public DbStore getStore() {
		return store;
	}
	
}
