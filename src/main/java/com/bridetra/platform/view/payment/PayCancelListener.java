/*
 * Cancel listener that PayBaseView gives to its progress dialogs; its onCancel adds no action of
 * its own.
 */
package com.bridetra.platform.view.payment;

import android.content.DialogInterface;

class PayCancelListener implements DialogInterface.OnCancelListener {
    final PayBaseView owner;
    PayCancelListener(PayBaseView base) {
        owner = base;
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
