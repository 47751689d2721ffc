/*
 * Animates one winner banner by cycling two lists on a Handler. Prize drawable ids go into a
 * background every 500 ms, and names go into a text view every 2000 ms. start shows the container
 * and posts both cycles, and stop cancels them. setNames and setPrizes swap a list and reset its
 * index; a running cycle picks up the new list at its next tick.
 */
package com.bridetra.platform.ui.lottery;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class WinnerRoller {
	private ViewGroup container;
	private Context context;
	ArrayList names;

	ArrayList prizes;
	TextView nameView;
	/**
	 * Leaves the container, views and lists null, so only a subclass that overrides the list-using
	 * methods, as RollerGroup does, can use it.
	 */
	protected WinnerRoller() {
		
	}

	public WinnerRoller(ViewGroup container, Context context) {
		this.names = new ArrayList();
		this.prizes = new ArrayList();
		this.context = context;
		this.container = container;
		this.nameView = (TextView)this.container.findViewById(ResourceUtil.getViewId(this.context, "dk_draw_prize_name_text_username"));
		this.prizeView = (TextView)this.container.findViewById(ResourceUtil.getViewId(this.context, "dk_draw_winner_bg_username"));
	}

	TextView prizeView;
	
	/**
	 * Bound to the looper of the thread that constructs the roller, so both tasks run, and touch
	 * views, on that thread.
	 */
	Handler handler = new Handler();
	
	int prizeIndex;
	
	Runnable prizeTask = new Runnable() {
		
		@Override
		public void run() {
			// Both lists must be non-empty before start, since a size of 0 makes the modulo throw
			// ArithmeticException. With 3 prizes the index runs 0, 1, 2, 0 and so on.
			int prizeResId = (Integer) prizes.get(prizeIndex++ % prizes.size());
			prizeView.setBackgroundResource(prizeResId);
			// Reposts itself, so the cycle runs until stop removes it.
			handler.postDelayed(prizeTask, 500);
		}

	};

	int nameIndex;

	Runnable nameTask = new Runnable() {
		
		@Override
		public void run() {
			String name = (String)names.get(nameIndex++ % names.size());
			nameView.setText(name);
			handler.postDelayed(nameTask, 2000);
		}
	};

	private void startPrizeCycle() {
		handler.post(prizeTask);
	}

	private void startNameCycle() {
		handler.post(nameTask);
	}

	private void show() {
		container.setVisibility(View.VISIBLE);
	}

	/**
	 * Calling start again before stop posts a second copy of each task; removeCallbacks in stop
	 * removes every pending copy.
	 */
	public void start() {
		show();
		startPrizeCycle();
		startNameCycle();
	}

	public void stop() {
		handler.removeCallbacks(prizeTask);
		handler.removeCallbacks(nameTask);
	}

	public void setNames(ArrayList value) {
		names = value;
		nameIndex = 0;
	}

	public void setPrizes(ArrayList value) {
		prizes = value;
		prizeIndex = 0;
	}
}
