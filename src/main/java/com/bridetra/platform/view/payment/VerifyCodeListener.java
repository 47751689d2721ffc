/*
 * Network listener for a verification-code request, used by both the bind flow and the input flow.
 * A failure clears the sent and countdown flags of whichever countdown is enabled, then shows a
 * get-fail dialog chosen by error code, with a re-get retry only when there is no network. A
 * success stores the returned code under strVerifyCode in the map of the chosen flow. When a tip
 * view exists and the code is non-null, it also shows the message tip.
 */
package com.bridetra.platform.view.payment;

import android.view.View;

import com.bridetra.platform.net.NetworkChecker;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.VerifyCodeOnlyResult;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.util.ResourceUtil;

class VerifyCodeListener implements NetworkListener {
    final CreditCardPayView outer;
    /**
     * True sends the code to bindParams and false to inputParams. VerifyCodeRetryCallback reads
     * this flag to repeat the request for the same flow.
     */
    boolean bindMode=false;

    public VerifyCodeListener(CreditCardPayView outer,boolean bindMode) {
        this.outer = outer;
        this.bindMode=bindMode;
    }

    @Override
    public void onEvent(NetworkCallback response, int actionType) {
    }

    @Override
    public void onProgress(long total, long current, int downloadId) {

    }

    @Override
    public void onError(int errorType, int actionType, int errorCode, final String errorMessage) {
        // Each flag pair is reset only when its countdown is enabled. For the input flow this
        // sends ResendCountdown to the branch that re-enables the button.
        if (outer.bindCountdownEnabled) {
            outer.bindCodeSent = false;
            outer.bindCountdownEnabled = false;
        }
        if (outer.inputCountdownEnabled) {
            outer.inputCodeSent = false;
            outer.inputCountdownEnabled = false;
        }
        final String msgTitle = outer.activity.getString(ResourceUtil
                .getStringId(outer.activity, "dk_dialog_string_get_fail"));
        switch (errorCode) {
            case 1004:
                PaymentDialogs.getDialogs().showSessionInvalid();
                break;
            case 1001:
                if (!NetworkChecker.isNetworkAvailable()) {
                    String msg = outer.activity.getString(ResourceUtil
                            .getStringId(outer.activity, "dk_tip_payment_network_error"));
                    String btnStr = outer.activity.getString(ResourceUtil
                            .getStringId(outer.activity, "dk_dialog_string_reget"));
                    PaymentDialogs.getDialogs().showMessage(msgTitle, msg, btnStr);
                    // The retry is set on the shared dialogs object, so confirming the re-get
                    // button runs VerifyCodeRetryCallback with this listener's bindMode.
                    PaymentDialogs.getDialogs().confirmListener = new VerifyCodeRetryCallback(this);
                } else {
                    PaymentDialogs.getDialogs().createConfirmDialog(false,msgTitle, errorMessage, null);
                }
                break;
            case 504:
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
        VerifyCodeOnlyResult result = (VerifyCodeOnlyResult) message;
        if(this.bindMode) {
            // The code is stored before the tip check, so it is saved even when tipText is null.
            outer.bindParams.put("strVerifyCode", result.getVerifyCode());
        }else
            outer.inputParams.put("strVerifyCode", result.getVerifyCode());
        if(outer.tipText!=null) {
            if (result.getVerifyCode() != null) {
                outer.tipText.setVisibility(View.VISIBLE);
                outer.tipText.setText(ResourceUtil.getStringId(outer.activity,"dk_dialog_string_message"));
            }
        }
    }

}
