package com.bridetra.platform.view.payment;

import android.view.View;

/**
 * Opens the dialog listing the supported banks.
 */
class SupportBankClickListener implements View.OnClickListener {
    final CreditCardPayView outer;

    SupportBankClickListener(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // No ClickGuard; each tap calls showSupportBankDialog.
        outer.showSupportBankDialog();
    }
}
