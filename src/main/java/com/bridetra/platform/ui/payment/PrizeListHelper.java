/*
 * List operations on raw lists, shared through a lazily created singleton and holding no state of
 * their own. They pick the label closest to an amount, sort prizes by their numeric detail, and
 * add, find or remove PrizeItem entries by label, name or winner flag. Changes happen in place on
 * the caller's list. A null or empty list gives 0, false or null, or leaves nothing to do.
 */
package com.bridetra.platform.ui.payment;

import com.bridetra.platform.ui.model.PrizeItem;

import java.util.List;

public class PrizeListHelper {

	private static volatile PrizeListHelper util = null;

	private PrizeListHelper() {

	}

	public static PrizeListHelper getInstance() {
		if (util == null) {
			synchronized (PrizeListHelper.class) {
				if (util == null) {
					util = new PrizeListHelper();
				}
			}
		}
		return util;
	}

	/**
	 * Labels are parsed as ints, and one that does not parse throws NumberFormatException. The
	 * strict less-than keeps the earlier index on a tie: labels "10", "50", "100" with amount 30
	 * give distances 20, 20, 70 and return 0. A null or empty list also returns 0, the same as a
	 * match at the first position.
	 */
	public int findClosestIndex(List labelList, int amount) {
		int closestIndex = 0;
		int index = 0;
		if (labelList != null && labelList.size() != 0) {
			int minDistance = Math.abs(amount - Integer.valueOf((String) labelList.get(0)));
			closestIndex = 0;
			for (index = 1; index < labelList.size(); index++) {
				int label = Integer.valueOf((String) labelList.get(index));

				if (Math.abs(amount - label) < minDistance) {
					minDistance = Math.abs(amount - label);
					closestIndex = index;
				}
			}
		}
		return closestIndex;
	}

	// sort
	public void sortByAmount(List prizeList) {
		// Ascending insertion sort on detail parsed as an int; swapping only when strictly smaller
		// keeps equal items in their order. Example: details 30, 10, 20 become 10, 30, 20 after
		// the first pass and 10, 20, 30 after the second. The inner loop always runs back to the
		// start, so the work is quadratic even on sorted input.
		if (prizeList != null && prizeList.size() != 0) {
			for (int i = 1; i < prizeList.size(); i++) {
				for (int j = i; j > 0; j--) {
					int m = Integer
							.valueOf(((PrizeItem) prizeList.get(j)).getDetail())
							.intValue();
					int n = Integer
							.valueOf(((PrizeItem) prizeList.get(j - 1))
									.getDetail()).intValue();
					if (m < n) {
						PrizeItem item = (PrizeItem) prizeList.get(j - 1);
						prizeList.set(j - 1, prizeList.get(j));
						prizeList.set(j, item);
					}

				}
			}
		}
	}

	// add
	public void addIfAbsent(List prizeList, PrizeItem targetItem) {

		// Items are matched by label, so the list gains at most one item per label; the target is
		// appended only when the scan reaches the end without a match.
		if (targetItem == null || prizeList == null)
			return;

		String targetDetail = String.valueOf(targetItem.getLabel());
		int i = 0;
		for (i = 0; i < prizeList.size(); i++) {
			if (targetDetail.equals(((PrizeItem) prizeList.get(i)).getLabel())) {
				break;
			}
		}

		if (i == prizeList.size()) {
			prizeList.add(targetItem);
		}
	}

	// contain
	public boolean containsName(String name, List prizeList) {
		// Calls equals on each item's name, so an item with a null name throws
		// NullPointerException when the scan reaches it; the scan stops at the first match.
		if (prizeList == null || prizeList.size() == 0) {
			return false;
		}
		int index = 0;
		for (index = 0; index < prizeList.size(); index++) {
			if (((PrizeItem) prizeList.get(index)).getName().equals(name)) {
				break;
			}
		}
		if (index == prizeList.size()) {
			return false;
		} else {
			return true;
		}
	}

	// remove
	public PrizeItem removeFirstWinner(List prizeList) {
		if (prizeList == null)
			return null;
		if (prizeList.size() == 0)
			return null;
		// Removes and returns only the first item flagged as a winner; later winners stay in the
		// list, and null means none was found.
		for (int i = 0; i < prizeList.size(); i++) {
			PrizeItem item = (PrizeItem) prizeList.get(i);
			if (item.isWinner()) {
				return (PrizeItem) prizeList.remove(i);
			}
		}
		return null;
	}

	/**
	 * The amount is matched against each item's label as a decimal string, so 50 matches the label
	 * "50"; only the first match is removed. A null or empty list, or no match, returns null.
	 */
	public PrizeItem removeByCode(List prizeList, int amount) {

		if (prizeList == null)
			return null;
		if (prizeList.size() == 0)
			return null;
		String label = String.valueOf(amount);
		int i = 0;
		for (i = 0; i < prizeList.size(); i++) {
			PrizeItem item = (PrizeItem) prizeList.get(i);
			if (label.equals(item.getLabel())) {
				return (PrizeItem) prizeList.remove(i);
			}
		}
		return null;

	}

}
