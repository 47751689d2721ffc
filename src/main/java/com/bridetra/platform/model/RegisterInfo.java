package com.bridetra.platform.model;

/**
 * Plain holder. The password is kept as given, in memory.
 */
public class RegisterInfo {

	private String userName;
	private String password;

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public void setUserName(String name) {
		userName = name;
	}

	public void setPassword(String pwd) {
		password = pwd;
	}
}
