package com.bridetra.platform.view.payment;

import android.app.Dialog;

/**
 * Cancel on the verification-code dialog closes it like its close icon.
 */
class VerifyDialogCancelListener extends VerifyDialogCloseListener {

    /**
     * Inherits the flag clearing of VerifyDialogCloseListener, not just the dismiss.
     */
    VerifyDialogCancelListener(CreditCardPayView outer, Dialog dialog) {
        super(outer, dialog);
    }
}
