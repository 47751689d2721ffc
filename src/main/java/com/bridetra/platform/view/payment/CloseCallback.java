/*
 * Confirm handler that, when confirmed, asks the view behind the unbind listener to request the
 * card unbind again.
 */
package com.bridetra.platform.view.payment;

import com.bridetra.platform.ui.payment.ConfirmListener;

class CloseCallback implements ConfirmListener {
    final UnbindListener outer;

    CloseCallback(UnbindListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        outer.outer.requestUnbindCard();
    }
}
