package com.bridetra.platform.view.payment;

import android.view.View;

/**
 * 管理: opens the dialog of the bound cards, where a card can be unbound.
 */
class BankManageClickListener implements View.OnClickListener {
    final CreditCardPayView outer;

    BankManageClickListener(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Passes whether the last card-list answer had any bound cards.
        outer.showBindDialog(outer.hasCards);
    }
}
