package com.bridetra.platform.view.payment;

import android.app.Dialog;

/**
 * Cancel on the bound-card dialog closes it.
 */
class BindDialogCancelListener extends BindDialogCloseListener {

    /**
     * Adds nothing to BindDialogCloseListener: it only dismisses the dialog.
     */
    BindDialogCancelListener(CreditCardPayView outer, Dialog dialog) {
        super(outer, dialog);
    }
}
