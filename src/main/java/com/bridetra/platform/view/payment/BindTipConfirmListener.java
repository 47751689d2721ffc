package com.bridetra.platform.view.payment;

import android.app.Dialog;

/**
 * Confirm on the bind tip dialog closes it.
 */
class BindTipConfirmListener extends BindDialogCloseListener {

    /**
     * Same as BindTipCancelListener: both only dismiss the tip dialog.
     */
    BindTipConfirmListener(CreditCardPayView outer, Dialog dialog) {
        super(outer, dialog);
    }
}
