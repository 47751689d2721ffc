package com.bridetra.platform.view.payment;

import com.bridetra.platform.ui.payment.ConfirmListener;
import com.bridetra.platform.util.ResourceUtil;

/**
 * Confirm handler for the verify-code retry dialog; it asks for the code again, for the flow
 * (bind or input) of the listener.
 */
class VerifyCodeRetryCallback implements ConfirmListener {
    final VerifyCodeListener outer;

    VerifyCodeRetryCallback(VerifyCodeListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        // While payment is locked, a lock notice is shown in place of the retry; the title depends
        // on whether this is a recharge.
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
            // Repeats the verification-code request of this listener's flow.
            BindCodeClickListener.requestCode(outer.outer, outer.bindMode);
        }
    }
}
