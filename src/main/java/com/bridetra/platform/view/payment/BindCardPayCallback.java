package com.bridetra.platform.view.payment;

import com.bridetra.platform.net.NetworkChecker;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.VerifyOrderResult;
import com.bridetra.platform.ui.payment.ConfirmListener;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.util.ResourceUtil;

/**
 * Answer to the bound-card payment (38), the bind twin of PaymentListener: a needed verification
 * code is asked for in the bind dialog, an order is polled as PaymentListener polls it.
 */
class BindCardPayCallback extends PaymentListener {

    /**
     * Shares the polling answer of PaymentListener; only the error path and the request for a
     * verification code differ.
     */
    BindCardPayCallback(CreditCardPayView outer) {
        super(outer);
    }

    @Override
    public void onError(int tag, int requestId, int errorCode, String errorMessage) {
        // Progress goes away first, so every branch below shows its dialog over a clear screen.
        outer.dismissProgress();
        // Clearing bindCodeSent makes the next run of BindCountdownTask take its reset branch, so
        // the resend button comes back at once.
        if (outer.bindCountdownEnabled) {
            outer.bindCodeSent = false;
            outer.bindCountdownEnabled = false;
        }
        String title = outer.activity.getString(ResourceUtil.getStringId(outer.activity, "dk_tip_payment_fail"));
        // 1004 shows the session dialog with no retry; 1001 retries only when the device has no
        // network.
        if (errorCode == 1004) {
            PaymentDialogs.getDialogs().showSessionInvalid();
        } else if (errorCode == 1001 && !NetworkChecker.isNetworkAvailable()) {
            PaymentDialogs.getDialogs().showMessage(title, outer.activity.getString(ResourceUtil
                    .getStringId(outer.activity, "dk_tip_payment_network_error")), outer.activity
                    .getString(ResourceUtil.getStringId(outer.activity, "dk_btn_string_repay")));
            // The listener is a field on the shared dialogs, so setting it replaces whatever
            // listener was set before.
            PaymentDialogs.getDialogs().confirmListener = new ConfirmListener() {
                @Override
                public void onConfirm() {
                    outer.payWithBindCard();
                }
            };
        } else {
            // For 504 the time-out text replaces the server message, and its placeholder is filled
            // with an empty string.
            PaymentDialogs.getDialogs().createConfirmDialog(false, title, errorCode != 504 ? errorMessage
                    : String.format(outer.activity.getString(ResourceUtil.getStringId(outer.activity,
                    "dk_tip_payment_network_time_out")), ""), null);
        }
    }

    @Override
    public void onSuccess(int tag, ApiResult message, int requestId) {
        VerifyOrderResult result = (VerifyOrderResult) message;
        // The code goes under strVerifyCode, the key the bind path of VerifyDialogPayListener
        // sends again; true opens the dialog in bind mode.
        if (result.isNeedVerify()) {
            outer.dismissProgress();
            outer.bindParams.put("strVerifyCode", result.getVerifyCode());
            outer.showVerifyCodeDialog(true);
        } else {
            super.onSuccess(tag, message, requestId);
        }
    }
}
