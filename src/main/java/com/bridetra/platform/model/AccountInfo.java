/*
 * Holds an account name and an integer account type as a plain mutable pair, with one getter and
 * one setter for each and no checks.
 */
package com.bridetra.platform.model;

public class AccountInfo {

	private String accountName;
	private int accountType;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountType(int type) {
		accountType = type;
	}

	public void setAccountName(String name) {
		accountName = name;
	}

	public int getAccountType() {
		return accountType;
	}
}
