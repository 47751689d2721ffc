package com.bridetra.platform.view.payment;

import android.view.View;

import java.util.HashMap;

/**
 * Asks for the verification code again for a bound-card payment and restarts its countdown.
 */
class BindCodeClickListener implements View.OnClickListener {
    final CreditCardPayView outer;
    final boolean isbind;

    BindCodeClickListener(CreditCardPayView outer, boolean isbind) {
        this.outer = outer;
        this.isbind = isbind;
    }

    @Override
    public void onClick(View v) {
        // The code is asked for before the countdown is re-armed, the same order
        // InputCodeClickListener uses.
        requestCode(outer, isbind);
        outer.bindCountdownEnabled = true;
        outer.bindCountdownRunning = false;
        outer.startBindCountdown();
    }

    /** The code request for the payment of this flow: bindParams when isbind, inputParams otherwise. */
    static void requestCode(CreditCardPayView outer, boolean isbind) {
        // inputParams exists only after InputPayClickListener has run once; before that a non-bind
        // request throws NullPointerException. A key that is absent is passed on as null.
        HashMap<String, String> params = isbind ? outer.bindParams : outer.inputParams;
        outer.requestPayVerifyCode(isbind, params.get("strBindId"), params.get("strPayAmount"),
                params.get("strBankName"), params.get("strLastNumber"), params.get("strBankPayMoney"));
    }
}
