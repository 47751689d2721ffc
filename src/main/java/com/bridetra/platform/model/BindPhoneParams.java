package com.bridetra.platform.model;

/**
 * Plain holder. Every field starts null and is kept as given, with no check on the phone number or
 * code format.
 */
public class BindPhoneParams {

	private String phoneNumber;
	private String verifyCode;
	private String verifyCodeTime;
	private String userId;
	private String userName;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phone) {
		phoneNumber = phone;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String code) {
		verifyCode = code;
	}

	public String getVerifyCodeTime() {
		return verifyCodeTime;
	}

	public void setVerifyCodeTime(String time) {
		verifyCodeTime = time;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String id) {
		userId = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String name) {
		userName = name;
	}
}
