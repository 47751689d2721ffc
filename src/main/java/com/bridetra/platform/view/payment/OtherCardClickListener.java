package com.bridetra.platform.view.payment;

import android.view.View;

/**
 * Leaves the bound-card list for the card input form; the list is kept so that back returns to it.
 */
class OtherCardClickListener implements View.OnClickListener {
    final CreditCardPayView outer;

    OtherCardClickListener(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Child 0 goes back to the adapter before removeAllViews detaches it.
        outer.listAdapter.recycleView(outer.container.getChildAt(0));
        outer.container.removeAllViews();
        outer.showCardInputView();
    }
}
