/*
 * Receives a login's result code with user id, name, session id and items.
 */
package com.bridetra.platform.login;

import java.util.List;

public interface LoginCallback {
	
	public void onComplete(int resultCode , String userId , String userName,String sessionId , List items);

}
