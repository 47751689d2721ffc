package com.bridetra.platform.view.payment;

import android.view.View;
import android.widget.EditText;

import com.bridetra.platform.util.ResourceUtil;

import java.util.HashMap;

/**
 * Pay on the card input form: after the input checks the card is sent without a verification
 * code; the answer asks for one (PaymentListener).
 */
class InputPayClickListener implements View.OnClickListener {
    final CreditCardPayView outer;
    private final EditText numberEdit, phoneEdit, dateEdit, codeEdit;

    InputPayClickListener(CreditCardPayView outer, EditText numberEdit, EditText phoneEdit,
                          EditText dateEdit, EditText codeEdit) {
        this.outer = outer;
        this.numberEdit = numberEdit;
        this.phoneEdit = phoneEdit;
        this.dateEdit = dateEdit;
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        // On failed checks nothing is stored and nothing is sent.
        if (!outer.checkCardInput(numberEdit, phoneEdit, dateEdit, codeEdit)) {
            return;
        }
        // As payWithBindCard: the bank card amount differs only with a discount on a fixed amount.
        String amount = outer.recharge ? outer.productId : String.valueOf(outer.payList.getSelectedAmount());
        // With no coupon or no recharge the bank card amount is "0"; a non-recharge choice of 30
        // sends amount "30" and bank money "0".
        String bankMoney = outer.recharge && outer.hasCoupon() ? outer.couponCode : "0";
        // The map is made once and reused; every key is written on each click, so no value from an
        // earlier attempt survives.
        if (outer.inputParams == null) {
            outer.inputParams = new HashMap<>();
        }
        outer.inputParams.put("strCardNum", numberEdit.getText().toString().trim());
        outer.inputParams.put("strCardValidDate", dateEdit.getText().toString().trim());
        outer.inputParams.put("strCardCvv2", codeEdit.getText().toString().trim());
        outer.inputParams.put("strBindPhone", phoneEdit.getText().toString().trim());
        outer.inputParams.put("strPayAmount", amount);
        // The first request goes out with an empty code; the answer then asks for the real one.
        outer.inputParams.put("strVerifyCode", "");
        outer.inputParams.put("strBankPayMoney", bankMoney);
        // The lock is checked after the params are stored, so a locked attempt leaves them filled
        // but sends no request.
        if (outer.isPaymentLocked()) {
            String title = outer.activity.getString(ResourceUtil.getStringId(outer.activity,
                    outer.recharge ? "dk_tip_payment_fail" : "dk_dialog_string_next_title"));
            outer.dialogHelper.createConfirmDialog(true, title, outer.activity.getString(
                    ResourceUtil.getStringId(outer.activity, "dk_tip_lock_pay_info")), null);
            return;
        }
        // The input countdown is stopped and re-armed for this attempt, as the bound-card one is.
        if (outer.handler != null) {
            // A pending tick of an earlier countdown is removed only when a handler exists; the
            // flags are set either way.
            outer.handler.removeCallbacks(outer.inputCountdown);
        }
        outer.inputCountdownEnabled = true;
        outer.inputCountdownRunning = false;
        outer.showProgress(outer.activity.getString(ResourceUtil.getStringId(outer.activity,
                "dk_tip_progress_pay_info")), false);
        // amount and bankMoney equal the values just stored under strPayAmount and
        // strBankPayMoney.
        outer.payByYibao(outer.inputParams.get("strCardNum"), outer.inputParams.get("strCardValidDate"),
                outer.inputParams.get("strCardCvv2"), outer.inputParams.get("strBindPhone"), amount, "",
                bankMoney);
    }
}
