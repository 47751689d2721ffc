package com.bridetra.platform.login;

/**
 * Receives the help-center load result from HelpCenterRequest. code is 0 on success, otherwise the
 * error code; pendingId is the id given to load.
 */
public interface HelpCenterCallback {
	/**
	 * result is untyped. Check code before using it.
	 */
	public void onResponse(int code, int pendingId, Object result);
}
