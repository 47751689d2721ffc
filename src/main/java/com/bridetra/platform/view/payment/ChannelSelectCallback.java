package com.bridetra.platform.view.payment;

import android.view.View;

import com.bridetra.platform.ui.payment.ClickGuard;

/**
 * The pay button of the amount choice: with a valid amount the bound cards are fetched.
 */
class ChannelSelectCallback implements View.OnClickListener {
    final CreditCardPayView outer;

    ChannelSelectCallback(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The guard is checked first; with an invalid amount nothing happens and no bound-card
        // request goes out.
        if (!ClickGuard.isFastClick() && outer.payList.isAmountValid()) {
            outer.requestBindCards();
        }
    }
}
