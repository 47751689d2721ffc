/*
 * Runs a Tenpay payment in two rounds: startTenpayPayment checks the helper and the lock, then
 * asks the server for an order with a token, and onSuccess passes the returned id as token_id to
 * TenpayServiceHelper together with handler. Messages on that handler reach onMessage, which reads
 * a JSON result and reports success or failure to the host through notifyPayResult. tenpayHelper
 * is shared state created in startTenpayPayment and used again in onSuccess, so a reply can be
 * handled only after that method has run. onError turns error codes into dialogs and offers a
 * retry through TenpayRetryListener when there is no network.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.os.Message;

import com.bridetra.platform.net.NetworkChecker;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.PayOrderResult;
import com.bridetra.platform.ui.model.PrizeItem;
import com.bridetra.platform.ui.payment.PaymentConfig;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.RequestManager;
import com.bridetra.platform.util.ResourceUtil;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TenpayView extends PayBaseView {

    /**
     * A new helper is stored on each startTenpayPayment call that passes the busy check; null
     * before the first one.
     */
    private TenpayServiceHelper tenpayHelper = null;

    public TenpayView(Activity activity) {
        super(activity);
    }

    /**
     * Returns silently while RequestManager is busy. If b() on the new helper returns false, c()
     * is called and no order is made; the lock check and loading dialog that follow match
     * MokPayView.startPayment.
     */
    public void startTenpayPayment() {
        if (RequestManager.getInstance().isBusy()) {
            return;
        }
        tenpayHelper = new TenpayServiceHelper(activity);
        tenpayHelper.a();
        if (!tenpayHelper.b()) {
            tenpayHelper.c();
            return;
        }
        if (isPaymentLocked()) {
            String tip = recharge ? activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail"))
                    : activity.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_title"));
            dialogHelper.createConfirmDialog(true, tip,
                    activity.getString(ResourceUtil.getStringId(activity, "dk_tip_lock_pay_info")), null);
            return;
        }
        dialogHelper.showLoadingDialog(activity
                .getString(ResourceUtil.getStringId(activity, "dk_tip_progress_pay_info")), false);
        // 是否是充值，0表示直接购买
        if (recharge) {
            // Recharge orders send productId as both amount and selected amount, with flag "2"
            // when a coupon is set and "1" otherwise; channel "102" matches the id startPayItem
            // gives showPayList.
            String gameOrder = PaymentConfig.getInstance().getGameOrder();
            String payDesc = PaymentConfig.getInstance().getPayDesc();
            String description = activity.getString(ResourceUtil.getStringId(activity, "dk_kubi_recharge_desc"));
            if (hasCoupon()) {
                requestTokenOrder(activity, gameOrder, productId, "2", payDesc, productId, "102", description); // 如果有优惠码，使用折扣方式

            } else {
                requestTokenOrder(activity, gameOrder, productId, "1", payDesc, productId, "102", description); // 无优惠码，使用默认的价格方式
            }
        } else { // 自定义价格点
            String gameOrder = PaymentConfig.getInstance().getGameOrder();
            String payDesc = PaymentConfig.getInstance().getPayDesc();
            // The selected amount becomes a string, e.g. 30 becomes "30", while product and flag
            // are both "0".
            String amount = payList.getSelectedAmount() + "";
            String description = activity.getString(ResourceUtil.getStringId(activity, "dk_kubi_recharge_desc"));
            requestTokenOrder(activity, gameOrder, "0", "0", payDesc, amount, "102", description);
        }
    }

    @Override
    public void onError(int type, int code, int errorCode, String msg) {
        dialogHelper.dismissLoading();
        String tip = recharge ? activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail"))
                : activity.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_title"));
        // Codes 1088 and any unlisted code both show the dk_tokenid_failed text, not the server
        // msg.
        switch (errorCode) {
            case 504: // 服务器连接超时
                String timeoutTip = String.format(
                        activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_network_time_out")),
                        "");
                dialogHelper.createConfirmDialog(false, tip, timeoutTip, null);
                return;
            case 1001: // 网路没连接
                // With no connection the dialog button retries through TenpayRetryListener; with a
                // connection the server's msg is shown.
                if (NetworkChecker.isNetworkAvailable()) {
                    dialogHelper.createConfirmDialog(false, tip, msg, null);
                } else {
                    String networkTip = activity
                            .getString(ResourceUtil.getStringId(activity, "dk_tip_payment_network_error"));
                    String buttonText = recharge
                            ? activity.getString(ResourceUtil.getStringId(activity, "dk_btn_string_repay"))
                            : activity
                            .getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_left"));
                    dialogHelper.showMessage(tip, networkTip, buttonText);
                    dialogHelper.confirmListener = new TenpayRetryListener(TenpayView.this);
                }
                return;
            case 1004: // 1004会话已失效
                dialogHelper.showSessionInvalid();
                return;
            case 1088: // 获取财付通支付tokenid错误
                dialogHelper.createConfirmDialog(false, tip, activity.getString(ResourceUtil.getStringId(activity,
                        "dk_tokenid_failed")), null);
                return;
            default:
                dialogHelper.createConfirmDialog(false, tip, activity
                        .getString(ResourceUtil.getStringId(activity, "dk_tokenid_failed")), null);
        }
    }

    @Override
    public void onSuccess(int type, ApiResult apiResult, int reserved) {
        // The loading dialog stays open here and is closed in onMessage. The order id from the
        // reply is used as the token id, and tenpayHelper is the one created by
        // startTenpayPayment. pay_state is set to "1" afterwards, locking further payments.
        String tokenId = ((PayOrderResult) apiResult).getOrderId();
        HashMap<String, String> paymentParams = new HashMap<String, String>();
        paymentParams.put("token_id", tokenId);
        paymentParams.put("caller", "com.bridetra.platform.ui.DKPaycenterActivity");
        paymentParams.put("bargainor_id", activity
                .getString(ResourceUtil.getStringId(activity, "dk_ten_bargainor_id")));
        tenpayHelper.a(paymentParams, handler);
        PreferenceUtil.getInstance(payActivity).putString("pay_state", "1");
    }


    @Override
    public void onMessage(Message msg) {
        dialogHelper.dismissLoading();
        String info = (String) msg.obj;
        String payment = null;
        JSONObject json = null;
        try {
            json = new JSONObject(info);
            json.getInt("statusCode");
            payment = json.getString("info");
            json.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ("success".equals(payment)) {
            notifyPayResult(true, true);
        } else {
            notifyPayResult(false, true);
        }
    }

    @Override
    public void onEvent(NetworkListener.NetworkCallback callback, int eventType) {

    }

    @Override
    public void onProgress(long done, long total, int requestId) {

    }

    /**
     * Recharge pays at once; otherwise the listener is set before showPayList so it is attached,
     * and unlike MokPayView no maximum amount is set on the list.
     */
    public void startPayItem(PrizeItem prizeItem) {
        if (recharge) {
            startTenpayPayment();
        } else {
            String title = activity.getString(ResourceUtil.getStringId(activity, "dk_ten_card"));
            actionListener = new TenpayClickListener(TenpayView.this);
            showPayList(102, title, prizeItem.getMembers());
        }
    }

    /**
     * 请求令牌
     */
    public void requestTokenOrder(Activity callerActivity, String gameOrder, String amount, String fixedFlag,
                                  String payDesc, String selectedAmount, String channel, String description) {
        // Reorders the arguments as requestOrder does and adds the description; sent with request
        // code 42 and this view as listener, so the reply reaches onSuccess or onError.
        String body = RequestBuilder.getInstance().buildCardPayWithDesc(gameOrder, fixedFlag, amount, channel, selectedAmount, "", "", payDesc,
                description);
        NetworkRequester.getInstance().request("https://sdk.example/gamesdk/payOrderAndToken",
                42, body, TenpayView.this);
    }
}
