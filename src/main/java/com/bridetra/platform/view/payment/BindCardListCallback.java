package com.bridetra.platform.view.payment;

import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.BindCardResult;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

/**
 * Answer to the bound-card list (35): the bound cards, or with none the card input form.
 */
class BindCardListCallback implements NetworkListener {
    final CreditCardPayView outer;

    BindCardListCallback(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    public void onEvent(NetworkCallback response, int actionType) {
    }

    @Override
    public void onProgress(long total, long current, int downloadId) {
    }

    @Override
    public void onError(int tag, int requestId, int errorCode, String errorMessage) {
        // Progress is dismissed before any dialog appears.
        outer.dismissProgress();
        // Error code 1004 shows the session-invalid dialog. Every other error shows a failure
        // dialog with the server message.
        if (errorCode == 1004) {
            PaymentDialogs.getDialogs().showSessionInvalid();
        } else {
            PaymentDialogs.getDialogs().createConfirmDialog(false, outer.activity.getString(
                    ResourceUtil.getStringId(outer.activity, "dk_tip_payment_fail")), errorMessage, null);
        }
    }

    @Override
    public void onSuccess(int tag, ApiResult message, int requestId) {
        // cardList gets a new list on every answer. hasCards is set from it before
        // showBindCardView runs.
        outer.cardList = new ArrayList(((BindCardResult) message).getCards());
        outer.hasCards = !outer.cardList.isEmpty();
        outer.dismissProgress();
        outer.showBindCardView();
    }
}
