package com.bridetra.platform.view.payment;

import android.view.View;

/**
 * Asks for the verification code again for a new-card payment and restarts its countdown.
 */
class InputCodeClickListener implements View.OnClickListener {
    final CreditCardPayView outer;
    final boolean isbind;

    InputCodeClickListener(CreditCardPayView outer, boolean isbind) {
        this.outer = outer;
        this.isbind = isbind;
    }

    @Override
    public void onClick(View v) {
        // Same request as the bound-card button; the isbind passed in picks the params, so it need
        // not be false.
        BindCodeClickListener.requestCode(outer, isbind);
        outer.inputCountdownEnabled = true;
        // Enabled is set and running cleared before startInputCountdown, as BindCodeClickListener
        // does for its countdown.
        outer.inputCountdownRunning = false;
        outer.startInputCountdown();
    }
}
