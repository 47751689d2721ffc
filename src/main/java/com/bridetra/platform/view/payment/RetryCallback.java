/*
 * Confirm handler for the repay button shown when a payment fails without a network. If the view
 * reports the payment locked, it shows the lock notice, titled by whether this is a recharge.
 * Otherwise it shows the progress dialog and calls payByYibao again with the card, phone, amount
 * and verify-code values saved in inputParams.
 */
package com.bridetra.platform.view.payment;

import com.bridetra.platform.ui.payment.ConfirmListener;
import com.bridetra.platform.util.ResourceUtil;

class RetryCallback implements ConfirmListener {
    final PaymentListener outer;

    RetryCallback(PaymentListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        if(outer.outer.isPaymentLocked()) {
            String title = outer.outer.recharge ?
                    outer.outer.activity.getString(ResourceUtil.getStringId(outer.outer.activity, "dk_tip_payment_fail")) :
                    outer.outer.activity.getString(ResourceUtil.getStringId(outer.outer.activity, "dk_dialog_string_next_title"));
            outer.outer.dialogHelper.createConfirmDialog(
                    true,
                    title,
                    outer.outer.activity.getString(ResourceUtil.getStringId(outer.outer.activity, "dk_tip_lock_pay_info")),
                    null);
        }else{
            outer.outer.showProgress(outer.outer.activity.getString(ResourceUtil.getStringId(outer.outer.activity, "dk_tip_progress_pay_info")), false);
            // The arguments are read by key from inputParams, so strVerifyCode is whatever
            // PaymentListener or VerifyCodeListener stored there last.
            outer.outer.payByYibao(
                    outer.outer.inputParams.get("strCardNum"),
                    outer.outer.inputParams.get("strCardValidDate"),
                    outer.outer.inputParams.get("strCardCvv2"),
                    outer.outer.inputParams.get("strBindPhone"),
                    outer.outer.inputParams.get("strPayAmount"),
                    outer.outer.inputParams.get("strVerifyCode"),
                    outer.outer.inputParams.get("strBankPayMoney")
            );
        }
    }
}
