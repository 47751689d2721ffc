/*
 * Fans each roller call out to a list of WinnerRoller children, and acts as a single roller itself
 * through the protected no-argument constructor. setNames masks the names once and hands the same
 * new list to every child, while setPrizes hands the caller's own list to each child.
 */
package com.bridetra.platform.ui.lottery;

import com.bridetra.platform.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RollerGroup extends WinnerRoller {

	private List rollers = new ArrayList();

	@Override
	public void start() {
		Iterator iterator = this.rollers.iterator();
		while (iterator.hasNext()) {
			WinnerRoller roller = (WinnerRoller) iterator
					.next();
			roller.start();
		}
	}

	@Override
	public void setNames(ArrayList names) {
		ArrayList result = new ArrayList();
		Iterator nameIterator = names.iterator();
		while (nameIterator.hasNext()) {
			String name = (String) nameIterator.next();
			String maskedName = StringUtil.maskName(name);
			result.add(maskedName);
		}
		Iterator rollerIterator = this.rollers.iterator();
		while (rollerIterator.hasNext()) {
			WinnerRoller roller = (WinnerRoller) rollerIterator
					.next();
			roller.setNames(result);
		}
	}

	@Override
	public void stop() {
		Iterator iterator = rollers.iterator();
		while (iterator.hasNext()) {
			((WinnerRoller) iterator.next()).stop();
		}
	}

	public void clear() {
		// Stopping first removes the children's pending reposted tasks; clearing the list alone
		// would leave those tasks running.
		stop();
		rollers.clear();
	}

	@Override
	public void setPrizes(ArrayList prizes) {
		Iterator iterator = rollers.iterator();
		while (iterator.hasNext()) {
			WinnerRoller roller = (WinnerRoller) iterator.next();
			roller.setPrizes(prizes);
		}
	}

	/**
	 * There is no duplicate check: a roller added twice gets each call twice, and start would post
	 * its tasks twice.
	 */
	public void addRoller(WinnerRoller roller) {
		this.rollers.add(roller);
	}
}
