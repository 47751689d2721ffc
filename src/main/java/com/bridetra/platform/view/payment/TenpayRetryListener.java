/*
 * Confirm callback that TenpayView.onError sets on the no-network dialog, so its button runs
 * startTenpayPayment again.
 */
package com.bridetra.platform.view.payment;

import com.bridetra.platform.ui.payment.ConfirmListener;

class TenpayRetryListener implements ConfirmListener {
    final TenpayView owner;

    TenpayRetryListener(TenpayView tenpayView) {
        owner = tenpayView;
    }

    @Override
    public void onConfirm() {
        owner.startTenpayPayment();
    }

}
