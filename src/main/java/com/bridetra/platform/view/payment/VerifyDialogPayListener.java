package com.bridetra.platform.view.payment;

import android.app.Dialog;
import android.view.View;

import com.bridetra.platform.util.ResourceUtil;

import java.util.HashMap;

/**
 * Pay on the verification-code dialog: with the right code the payment is sent again with it.
 */
class VerifyDialogPayListener implements View.OnClickListener {
    final CreditCardPayView outer;
    final boolean isbind;
    final Dialog dialog;

    VerifyDialogPayListener(CreditCardPayView outer, boolean isbind, Dialog dialog) {
        this.outer = outer;
        this.isbind = isbind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A wrong code keeps the dialog open and sends nothing.
        if (!outer.checkVerifyCode(isbind)) {
            return;
        }
        // The dialog is dismissed before the progress shows, so only the progress stays on screen.
        dialog.dismiss();
        outer.showProgress(outer.activity.getString(ResourceUtil.getStringId(outer.activity,
                "dk_tip_progress_pay_info")), false);
        // Both paths send strVerifyCode; the non-bind path needs inputParams, which
        // InputPayClickListener creates.
        HashMap<String, String> params = isbind ? outer.bindParams : outer.inputParams;
        if (isbind) {
            outer.payByBindCard(params.get("strBindId"), params.get("strPayAmount"), params.get("strVerifyCode"),
                    params.get("strBankName"), params.get("strLastNumber"), params.get("strBankPayMoney"));
        } else {
            outer.payByYibao(params.get("strCardNum"), params.get("strCardValidDate"), params.get("strCardCvv2"),
                    params.get("strBindPhone"), params.get("strPayAmount"), params.get("strVerifyCode"),
                    params.get("strBankPayMoney"));
        }
    }
}
