package com.bridetra.platform.model;

/**
 * The part of a UserInfo that DbStoreImpl returns: only the name and the session id.
 */
public class Profile {

	private String userName;
	private String sessionId;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String name) {
		userName = name;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String id) {
		sessionId = id;
	}
}
