/*
 * Click handler that MokPayView.startPayItem attaches to the pay-list button; it calls
 * startPayment on its view unless ClickGuard reports a too-fast repeat click.
 */
package com.bridetra.platform.view.payment;

import android.view.View;

import com.bridetra.platform.ui.payment.ClickGuard;

class MokPayClickListener implements View.OnClickListener {
    final MokPayView owner;

    MokPayClickListener(MokPayView mokPayView) {
        owner = mokPayView;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isFastClick()) {
            owner.startPayment();
        }
    }
}
