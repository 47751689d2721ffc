package com.bridetra.platform.view.payment;

import android.app.Dialog;

/**
 * A click on the bank list closes the supported-bank dialog.
 */
class SupportBankDialogClickListener extends BindDialogCloseListener {

    /**
     * Adds nothing to BindDialogCloseListener: it only dismisses the dialog.
     */
    SupportBankDialogClickListener(CreditCardPayView outer, Dialog dialog) {
        super(outer, dialog);
    }
}
