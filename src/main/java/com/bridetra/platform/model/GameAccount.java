/*
 * Plain mutable holder for an integer kind, a name and an extra string, each with a getter and a
 * setter and no checks or defaults beyond Java's own.
 */
package com.bridetra.platform.model;

public class GameAccount {

	private int kind;
	private String name;
	private String extra;

	public int getKind() {
		return kind;
	}

	public void setKind(int k) {
		kind = k;
	}

	public void setName(String n) {
		name = n;
	}

	public String getName() {
		return name;
	}

	public void setExtra(String e) {
		extra = e;
	}

	public String getExtra() {
		return extra;
	}

}
