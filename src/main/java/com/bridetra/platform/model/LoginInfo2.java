/*
 * Serializable holder for a user name and an integer login type. toString joins the fields with no
 * separator, so name abc with type 1 gives "mUsername = abcloginType = 1".
 */
package com.bridetra.platform.model;

import java.io.Serializable;

public class LoginInfo2 implements Serializable {

	private String mUsername;
	private int loginType;

	public String getUsername() {
		return mUsername;
	}

	public void setLoginType(int type) {
		loginType = type;
	}

	public void setUsername(String username) {
		mUsername = username;
	}

	public int getLoginType() {
		return loginType;
	}

	@Override
	public String toString() {
		return "mUsername = " + mUsername + "loginType = " + loginType;
	}

}
