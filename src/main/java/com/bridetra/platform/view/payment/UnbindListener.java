/*
 * Network listener for a card unbind request from CreditCardPayView. On failure it closes the
 * progress dialog and shows a dialog picked by error code. Three of those paths attach a callback
 * that calls requestUnbindCard again, while 1004 and 504 only report. On success with a bind id it
 * closes the progress dialog, removes the card from the view and shows a success toast.
 */
package com.bridetra.platform.view.payment;

import android.app.Dialog;

import com.bridetra.platform.net.NetworkChecker;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.PhoneNumberResult;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;

class UnbindListener implements NetworkListener {
    final CreditCardPayView outer;

    UnbindListener(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    public void onEvent(NetworkCallback response, int actionType) {
    }

    @Override
    public void onProgress(long total, long current, int downloadId) {

    }

    @Override
    public void onError(int errorType, int actionType, int errorCode, final String errorMessage) {
        // The progress dialog is closed on every error path, before any message is shown.
        outer.dismissProgress();

        String msgtitle = outer.activity.getString(ResourceUtil
                .getStringId(outer.activity, "dk_dialog_string_fail_title"));
        String leftStr = outer.activity.getString(ResourceUtil
                .getStringId(outer.activity, "dk_dialog_string_fail_left"));
        switch (errorCode) {
            case 1004:
                PaymentDialogs.getDialogs().showSessionInvalid();
                break;
            case 1001:
                // Without a network, the message dialog's confirm button goes to CloseCallback,
                // which retries the unbind. With a network, a cancelable dialog shows the server
                // message, and its retry action goes to DismissOkCallback, which closes that
                // dialog before retrying.
                if (!NetworkChecker.isNetworkAvailable()) {
                    String msg = outer.activity.getString(ResourceUtil
                            .getStringId(outer.activity, "dk_tip_payment_network_error"));
                    String btnStr = outer.activity.getString(ResourceUtil
                            .getStringId(outer.activity, "dk_dialog_string_fail_left"));
                    PaymentDialogs.getDialogs().showMessage(msgtitle, msg, btnStr);
                    PaymentDialogs.getDialogs().confirmListener = new CloseCallback(this);
                } else {
                    Dialog dialog = PaymentDialogs.getDialogs().createConfirmDialog(false, null, errorMessage, leftStr);
                    dialog.setCancelable(true);
                    PaymentDialogs.getDialogs().retryListener = new DismissOkCallback(this, dialog);
                }
                break;
            case 504:
                String msgout = String.format(outer.activity.getString(ResourceUtil
                        .getStringId(outer.activity, "dk_tip_payment_network_time_out")), "");
                PaymentDialogs.getDialogs().createConfirmDialog(false, msgtitle, msgout, null);
                break;
            default:
                // Any other code gets the same cancelable dialog as a 1001 with a network, wired
                // here to DismissCancelCallback.
                Dialog dialog = PaymentDialogs.getDialogs().createConfirmDialog(false, null, errorMessage, leftStr);
                dialog.setCancelable(true);
                PaymentDialogs.getDialogs().retryListener = new DismissCancelCallback(this, dialog);
                break;
        }
    }

    @Override
    public void onSuccess(int errorCode, ApiResult message, int actionType) {
        // The cast throws ClassCastException unless the request yields a PhoneNumberResult.
        PhoneNumberResult result = (PhoneNumberResult) message;
        // The card is removed only when a bind id comes back; with a null bind id nothing
        // changes and the progress dialog stays open.
        if (result.getBindId() != null) {
            outer.dismissProgress();
            outer.removeUnbindCard();
            ToastUtil.showToast(outer.activity, outer.activity.getString(ResourceUtil
                    .getStringId(outer.activity, "dk_tip_credit_unbind_success")));
        }
    }
}
