/*
 * Holds a label and value pair plus a height and a width. Width has a setter only, and every field
 * starts at its Java default of 0 or null.
 */
package com.bridetra.platform.ui.model;

public class Option {
	private int height;
	
	private int width;	
	private String label;	
	private String value;
	public String getLabel() {
		return this.label;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public int getHeight() {
		return this.height;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}
