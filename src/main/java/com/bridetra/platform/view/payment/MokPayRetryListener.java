package com.bridetra.platform.view.payment;

import com.bridetra.platform.ui.payment.PaymentDialogs;

class MokPayRetryListener implements PaymentDialogs.ConfirmListener {
    final MokPayView owner;

    MokPayRetryListener(MokPayView mokPayView) {
        owner = mokPayView;
    }

    @Override
    public void onConfirm() {
        owner.startPayment();
    }

}
