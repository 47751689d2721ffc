package com.bridetra.platform.view.payment;

import android.view.View;

import com.bridetra.platform.ui.payment.ClickGuard;

/**
 * Pays with the selected bound card.
 */
class BindCardPayClickListener implements View.OnClickListener {
    final CreditCardPayView outer;

    BindCardPayClickListener(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // A tap ClickGuard counts as too fast is dropped, so a double tap starts one payment.
        if (!ClickGuard.isFastClick()) {
            outer.payWithBindCard();
        }
    }
}
