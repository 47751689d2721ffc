package com.bridetra.platform.view.payment;

import com.bridetra.platform.ui.payment.PaymentDialogs;

/**
 * Confirm on the no-network dialog starts the unbind request again.
 */
class CloseCallback implements PaymentDialogs.ConfirmListener {
    final UnbindListener outer;

    CloseCallback(UnbindListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        outer.outer.unbindCard();
    }
}
