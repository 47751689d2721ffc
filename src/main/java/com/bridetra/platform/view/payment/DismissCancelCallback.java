/*
 * Action handler for a failed unbind. It closes the dialog it was given, then asks the outer view
 * to request unbinding the card again.
 */
package com.bridetra.platform.view.payment;

import android.app.Dialog;

import com.bridetra.platform.ui.payment.NetworkSettingsListener;

class DismissCancelCallback implements NetworkSettingsListener {
    final UnbindListener outer;
    private final Dialog dialog;

    DismissCancelCallback(UnbindListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
        outer.outer.requestUnbindCard();
    }
}
