/*
 * Pay-button listener set by TenpayView.startPayItem; it drops too-fast repeat clicks and starts a
 * payment only when the pay list accepts the selected amount.
 */
package com.bridetra.platform.view.payment;

import android.view.View;

import com.bridetra.platform.ui.payment.ClickGuard;

class TenpayClickListener implements View.OnClickListener {
    final TenpayView owner;

    TenpayClickListener(TenpayView tenpayView) {
        owner = tenpayView;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isFastClick()) {
            if (owner.payList.isAmountValid()) {
                owner.startTenpayPayment();
            }
        }
    }
}
