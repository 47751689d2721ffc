package com.bridetra.platform.ui.lottery;

import com.bridetra.platform.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fans each call out to every added roller; the inherited fields stay unused.
 */
public class RollerGroup extends WinnerRoller {

	private List rollers = new ArrayList();

	@Override
	public void start() {
		Iterator localIterator = this.rollers.iterator();
		while (localIterator.hasNext()) {
			WinnerRoller roller = (WinnerRoller) localIterator
					.next();
			roller.start();
		}
	}

	/**
	 * Formats each name once and hands all rollers the same formatted list.
	 */
	@Override
	public void setNames(ArrayList names) {
		ArrayList result = new ArrayList();
		Iterator localIterator1 = names.iterator();
		while (localIterator1.hasNext()) {
			String name = (String) localIterator1.next();
			String maskedName = StringUtil.maskName(name);
			result.add(maskedName);
		}
		Iterator localIterator2 = this.rollers.iterator();
		while (localIterator2.hasNext()) {
			WinnerRoller roller = (WinnerRoller) localIterator2
					.next();
			// The rollers share this one list instance.
			roller.setNames(result);
		}
	}

	@Override
	public void stop() {
		Iterator localIterator = rollers.iterator();
		while (localIterator.hasNext()) {
			((WinnerRoller) localIterator.next()).stop();
		}
	}

	public void clear() {
		stop();
		rollers.clear();
	}

	@Override
	public void setPrizes(ArrayList prizes) {
		Iterator localIterator = rollers.iterator();
		while (localIterator.hasNext()) {
			WinnerRoller roller = (WinnerRoller) localIterator.next();
			roller.setPrizes(prizes);
		}
	}

	public void addRoller(WinnerRoller roller) {
		this.rollers.add(roller);
	}
}
