/*
 * Holds a title and an untyped list of items, with plain getters and setters.
 */
package com.bridetra.platform.ui.model;

import java.util.List;

public class Category{
	
	private String title;
	private List items;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setItems(List items) {
		this.items = items;
	}
	public List getItems() {
		return items;
	}
	
	
}
