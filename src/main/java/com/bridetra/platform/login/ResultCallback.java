package com.bridetra.platform.login;

import java.util.List;

/**
 * Receives an action's result code, user data and the caller's requestCode passed back unchanged.
 */
public interface ResultCallback {
	public void onResult(int resultCode , String userId , String userName , String sessionId ,int requestCode ,List items);

}
