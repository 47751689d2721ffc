package com.bridetra.platform.view.payment;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the bound-card dialog.
 */
class BindDialogCloseListener implements View.OnClickListener {
    final CreditCardPayView outer;
    final Dialog dialog;

    BindDialogCloseListener(CreditCardPayView outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses; the countdown flags stay set, unlike VerifyDialogCloseListener, which
        // also clears them.
        dialog.dismiss();
    }
}
