package com.bridetra.platform.view.payment;

import android.app.Dialog;

/**
 * Closes the supported-bank dialog.
 */
class SupportBankDialogCloseListener extends BindDialogCloseListener {

    /**
     * Adds nothing to BindDialogCloseListener: it only dismisses the dialog.
     */
    SupportBankDialogCloseListener(CreditCardPayView outer, Dialog dialog) {
        super(outer, dialog);
    }
}
