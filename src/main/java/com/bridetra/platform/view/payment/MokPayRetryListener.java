/*
 * Confirm callback that MokPayView.onError sets on the no-network dialog, so pressing its button
 * runs startPayment again on the same view.
 */
package com.bridetra.platform.view.payment;

import com.bridetra.platform.ui.payment.ConfirmListener;

class MokPayRetryListener implements ConfirmListener {
    final MokPayView owner;

    MokPayRetryListener(MokPayView mokPayView) {
        owner = mokPayView;
    }

    @Override
    public void onConfirm() {
        owner.startPayment();
    }

}
