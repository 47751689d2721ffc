/*
 * Plain holder for one prize entry. PrizeListHelper reads it as follows: detail is parsed as an
 * int when sorting, and label is compared as a string when adding or removing by amount. Name is
 * compared when checking membership, and the winner flag picks the item that removeFirstWinner
 * takes out. Members is an untyped list that is only stored and returned.
 */
package com.bridetra.platform.ui.model;

import java.util.List;

public class PrizeItem {
	private String name;
	private String label;
	private int sortKey;
	private String detail;
	private boolean winner;
	private String code;
	private int count;
	private int weight;
	private List members;
	
	public int getSortKey() {
		return sortKey;
	}

	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setMembers(List members) {
		this.members = members;
	}
	public void setWinner(boolean winner) {
		this.winner = winner;
	}
	public String getName() {
		return name;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	public String getLabel() {
		return label;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getDetail() {
		return detail;
	}
	public int getCount() {
		return count;
	}
	public int getWeight() {
		return weight;
	}
	public boolean isWinner() {
		return winner;
	}
	public List getMembers() {
		return members;
	}
	
}
