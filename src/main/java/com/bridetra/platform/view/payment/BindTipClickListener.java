package com.bridetra.platform.view.payment;

import android.view.View;

/**
 * 绑定说明 on the card input form: opens the bind tip dialog.
 */
class BindTipClickListener implements View.OnClickListener {
    final CreditCardPayView outer;

    BindTipClickListener(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // No ClickGuard here; each tap calls showBindTipDialog.
        outer.showBindTipDialog();
    }
}
