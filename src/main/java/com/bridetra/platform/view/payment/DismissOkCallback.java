/*
 * Retry action for an unbind that failed with a network present. It closes the given dialog first,
 * then has the outer view request the unbind again.
 */
package com.bridetra.platform.view.payment;

import android.app.Dialog;

import com.bridetra.platform.ui.payment.NetworkSettingsListener;

class DismissOkCallback implements NetworkSettingsListener {
    final UnbindListener outer;
    private final Dialog dialog;

    DismissOkCallback(UnbindListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
        outer.outer.requestUnbindCard();
    }
}
