package com.bridetra.platform.view.payment;

import android.app.Dialog;

/**
 * Cancel on the bind tip dialog closes it.
 */
class BindTipCancelListener extends BindDialogCloseListener {

    /**
     * Same as BindTipConfirmListener: both only dismiss the tip dialog.
     */
    BindTipCancelListener(CreditCardPayView outer, Dialog dialog) {
        super(outer, dialog);
    }
}
