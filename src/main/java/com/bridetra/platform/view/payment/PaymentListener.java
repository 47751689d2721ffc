/*
 * Network listener for a card payment request from CreditCardPayView. A failure stores the error
 * code in bindStep, closes the progress dialog, stops the input-code countdown and shows a dialog
 * chosen by error code. Only the no-network case offers a retry, through RetryCallback. A success
 * either reopens the verify-code dialog with the returned code, or, when an order id comes back,
 * starts a Timer that runs TickTask every 5000 ms so the view polls for the payment result.
 */
package com.bridetra.platform.view.payment;

import java.util.Timer;

import com.bridetra.platform.net.NetworkChecker;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.VerifyOrderResult;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.ResourceUtil;

class PaymentListener implements NetworkListener {
    final CreditCardPayView outer;

    PaymentListener(CreditCardPayView outer) {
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
        outer.bindStep = errorCode;
        outer.dismissProgress();
        // Clearing both flags sends the next ResendCountdown run to its else branch, which
        // re-enables the resend button and stops reposting.
        if (outer.inputCountdownEnabled) {
            outer.inputCodeSent = false;
            outer.inputCountdownEnabled = false;
        }
        final String msgTitle = outer.activity.getString(ResourceUtil
                .getStringId(outer.activity, "dk_tip_payment_fail"));
        switch (errorCode) {
            case 1004:
                PaymentDialogs.getDialogs().showSessionInvalid();
                break;
            case 1001:
                // Without a network the user gets a repay button, and RetryCallback, stored on the
                // shared dialogs object, resubmits the payment with the saved inputParams. With a
                // network the server message is shown as it is.
                if (!NetworkChecker.isNetworkAvailable()) {
                    String msg = outer.activity.getString(ResourceUtil
                            .getStringId(outer.activity, "dk_tip_payment_network_error"));
                    String btnStr = outer.activity.getString(ResourceUtil
                            .getStringId(outer.activity, "dk_btn_string_repay"));
                    PaymentDialogs.getDialogs().showMessage(msgTitle, msg, btnStr);
                    PaymentDialogs.getDialogs().confirmListener = new RetryCallback(this);
                } else {
                    PaymentDialogs.getDialogs().createConfirmDialog(false, msgTitle, errorMessage, null);
                }
                break;
            case 504:
                // The time-out string is formatted with an empty argument, so any %s placeholder
                // in it prints nothing.
                String msgout = String.format(outer.activity.getString(ResourceUtil
                        .getStringId(outer.activity, "dk_tip_payment_network_time_out")), "");
                PaymentDialogs.getDialogs().createConfirmDialog(false, msgTitle, msgout, null);
                break;
            default:
                PaymentDialogs.getDialogs().createConfirmDialog(false, msgTitle, errorMessage, null);
                break;
        }
    }

    @Override
    public void onSuccess(int errorCode, ApiResult message, int actionType) {
        VerifyOrderResult result = (VerifyOrderResult) message;
        // A verify code is needed (isNeedVerify reads need_verify): the dialog asks the user for it;
        // otherwise poll the order every 5 seconds
        if (result.isNeedVerify()) {
            outer.dismissProgress();
            outer.inputParams.put("strVerifyCode", result.getVerifyCode());
            outer.showVerifyCodeDialog(false);
            Logger.getLogger("DKCreditPayView").error("verify code received");
        } else {
            outer.orderId = result.getOrderId();
            if (outer.orderId != null && !"".equals(outer.orderId)) {
                // Timer and task are created once and kept on the view. The first poll runs at
                // once (delay 0), then at 5 s, 10 s and so on, each on the Timer's own thread.
                if (outer.timer == null) {
                    outer.timer = new Timer();
                }
                if (outer.timeoutTask == null) {
                    outer.timeoutTask = new TickTask(outer);
                }
                outer.timer.scheduleAtFixedRate(outer.timeoutTask, 0, 5000);
            } else {
                outer.dismissProgress();
                outer.notifyPayResult(false, true);
            }
        }
    }

}
