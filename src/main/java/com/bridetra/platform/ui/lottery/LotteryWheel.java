/*
 * Turns a list of spin strings into a queue of rotation angles and a running total, then plays the
 * queued angles one at a time on the bound view. setSpins fills the queue and the total,
 * startRotation consumes the head of the queue, and getPendingCount tells the caller how many
 * rotations remain.
 */
package com.bridetra.platform.ui.lottery;

import android.view.View;
import android.view.animation.RotateAnimation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class LotteryWheel {
	/**
	 * Each preset is a whole number of turns plus an offset: 540 stops at 180 degrees, 5460 and
	 * 6180 at 60, and 10020 at 300.
	 */
	private int[] presetDegrees = {540, 5460, 6180, 10020};
	private View wheelView;
	private ArrayList queue = new ArrayList();
	private RotateAnimation rotateAnimation;
	private int totalRotateDegrees;

	public void reset() {
		queue.clear();
	}

	public void setTotalDegrees(int value) {
		totalRotateDegrees = value;
	}

	public void setWheelView(View value) {
		wheelView = value;
	}

	// a "0" entry queues one of the preset angles at random; any other entry queues a full spin and adds its value to the total
	public void setSpins(ArrayList spins) {
		// Only the total is reset here; the queue is appended to, so reset must be called first to
		// drop leftover angles. Example: ["0","20"] queues one preset then 3600 and leaves the
		// total at 20. An entry other than "0" that does not parse throws NumberFormatException.
		totalRotateDegrees = 0;
		Iterator iterator = spins.iterator();
		while (iterator.hasNext()) {
			String spin = (String) iterator.next();
			if ("0".equals(spin)) {
				int i = new Random().nextInt(4);
				queue.add(Integer.valueOf(presetDegrees[i]));
				continue;
			} 
			queue.add(Integer.valueOf(3600));
			totalRotateDegrees += Integer.valueOf(spin).intValue();
		}
	}

	/**
	 * The queue must not be empty, or get(0) throws. Every rotation starts from 0, and fill-after
	 * holds the end angle once the 500 ms run ends. The pivot is halved in integer math, so a view
	 * 301 pixels wide pivots at 150; a view not yet laid out has size 0 and pivots at its corner.
	 */
	public void startRotation() {
		float fromDegrees = 0.0F;
		float toDegrees = (Integer) queue.get(0);
		float pivotX = this.wheelView.getWidth() / 2;
		float pivotY = this.wheelView.getHeight() / 2;
		this.rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
		this.rotateAnimation.setDuration(500L);
		this.rotateAnimation.setFillAfter(true);
		this.rotateAnimation.setFillBefore(true);
		this.wheelView.startAnimation(this.rotateAnimation);
		queue.remove(0);
	}

	public int getPendingCount() {
		return queue.size();
	}

	public int getTotalDegrees() {
		return totalRotateDegrees;
	}
}
