package com.bridetra.platform.view.payment;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the verification-code dialog; its resend countdown stops with it.
 */
class VerifyDialogCloseListener extends BindDialogCloseListener {

    VerifyDialogCloseListener(CreditCardPayView outer, Dialog dialog) {
        super(outer, dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both flags are cleared whichever flow opened the dialog; the bound-card countdown sees
        // false at its next tick and resets.
        outer.bindCodeSent = false;
        outer.inputCodeSent = false;
    }
}
