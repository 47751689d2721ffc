package com.bridetra.platform.view.payment;

import android.view.View;

/**
 * The unbind button of a card in the bound-card dialog; its tag is the card's bind id.
 */
class DialogCardSelectListener implements View.OnClickListener {
    final CreditCardPayView outer;

    DialogCardSelectListener(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String or null, or the cast throws ClassCastException; it is set
        // before requestUnbindCard.
        outer.unbindCardId = (String) v.getTag();
        outer.requestUnbindCard();
    }
}
