/*
 * Pool of reusable views kept last-in, first-out: recycleView pushes to the front and pollView
 * takes from the front, so the most recently recycled view comes back first.
 */
package com.bridetra.platform.ui.payment;

import android.view.View;

import java.util.LinkedList;

public class ViewRecycler {

	private LinkedList<View> views = new LinkedList<View>();

	public View pollView() {
		View convertView = null;
		if (!this.isEmpty())
			convertView = this.views.removeFirst();
		return convertView;
	}

	/**
	 * Searches without removing, comparing each tag's toString with the argument; views with no
	 * tag are skipped, and a null argument throws once a tagged view is reached.
	 */
	public View findViewByTag(String tag) {
		for (int i = 0; i < this.views.size(); ++i) {
			if ((this.views.get(i).getTag() != null)
					&& (tag.equals(this.views.get(i).getTag().toString())))
				return this.views.get(i);
		}
		return null;
	}

	public void recycleView(View view) {
		this.views.addFirst(view);
	}

	public boolean isEmpty() {
		return this.views.isEmpty();
	}
}
