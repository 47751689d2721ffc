/*
 * Runs one Mok payment in two steps: startPayment asks the game server for an order through the
 * inherited requestOrder, and onSuccess stores the returned order number, amount, sign key and
 * notify URL, then launches the MktPayment activity with a signed gateway URL. The fields orderNo,
 * amount, signKey and notifyUrl are shared state that startPayment and onSuccess write and
 * buildPayUrl reads, so the URL can only be built after a successful order reply. onError turns
 * server error codes into dialogs, and a no-network failure offers a retry through
 * MokPayRetryListener. After launch the pay_state preference is set to "1", which makes
 * isPaymentLocked refuse further payments.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.net.NetworkChecker;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.PayOrderResult;
import com.bridetra.platform.session.SessionStore;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.model.PrizeItem;
import com.bridetra.platform.ui.payment.DecimalMath;
import com.bridetra.platform.ui.payment.PaymentConfig;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.mokredit.payment.MktPayment;
import com.mokredit.payment.MktPluginSetting;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MokPayView extends PayBaseView {
    /**
     * Null until onSuccess copies the order id from the server reply.
     */
    private String orderNo;
    /**
     * Set in startPayment from the coupon code, the product id or the selected list amount, then
     * replaced by the server amount in onSuccess when a coupon is present.
     */
    private String amount;
    private String signKey;
    private String notifyUrl;

    public MokPayView(Activity activity) {
        super(activity);
    }



    /**
     * Wraps the signed URL in a MktPluginSetting extra and starts MktPayment for a result with
     * REQUEST_MO9, so the outcome is delivered to the host DKPaycenterActivity, not to this view.
     */
    private void launchMokPayment() {
        String payUrl = buildPayUrl();
        MktPluginSetting setting = new MktPluginSetting(payUrl);
        Intent intent = new Intent();
        intent.setClass(payActivity, MktPayment.class);
        intent.putExtra("mokredit_android", setting);
        payActivity.startActivityForResult(intent, DKPaycenterActivity.REQUEST_MO9);
    }

    /**
     * Collects the order fields into a map, signs the map with signKey, stores the signature as
     * "sign", then URL-encodes each value as UTF-8 and appends "&key=value" pairs after the fixed
     * base URL. The pairs follow HashMap iteration, so their order in the query is not fixed; the
     * signature is computed before "sign" is inserted, so it covers only the other entries.
     */
    private String buildPayUrl() {
        String desc = activity.getString(ResourceUtil.getStringId(activity, "dk_kubi_recharge_desc"));
        Map<String, String> params = new HashMap<String, String>();
        params.put("pay_to_email", "");
        params.put("app_id", "");
        params.put("version", "2.1");
        params.put("notify_url", notifyUrl);
        params.put("invoice", orderNo);
        SessionStore store = DkSdkController.getInstance().getMainModule().getSessionStore();
        // payer_id is the user id of the session record whose name matches the current user name.
        params.put("payer_id", store.findUserByName(store.getUserName()).getUserId());
        params.put("amount", amount);
        params.put("currency", "");
        params.put("item_name", desc);
        String sign = com.mokredit.payment.b.a(params, signKey);
        params.put("sign", sign);
        StringBuffer queryBuffer = new StringBuffer();
        for (String key : params.keySet()) {
            String encodedValue;
            try {
                // Every Java platform must support UTF-8, so this catch is not expected to run; it
                // rethrows unchecked so the method declares no checked exception.
                encodedValue = URLEncoder.encode(params.get(key), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException("", e);
            }
            queryBuffer.append("&" + key + "=" + encodedValue);
        }

        StringBuilder payUrl = new StringBuilder();
        payUrl.append("https://www.mo9.com.cn/gateway/mobile.shtml?m=mobile");
        payUrl.append(queryBuffer);
        return payUrl.toString();
    }

    /**
     * While pay_state is locked, only a confirm dialog with the lock message is shown; otherwise a
     * loading dialog appears and an order is requested, whose reply arrives in onSuccess or
     * onError.
     */
    public void startPayment() {
        if (isPaymentLocked()) {
            String tip = recharge ? activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail"))
                    : activity.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_title"));
            dialogHelper.createConfirmDialog(true, tip,
                    activity.getString(ResourceUtil.getStringId(activity, "dk_tip_lock_pay_info")), null);
            return;
        }
        dialogHelper.showLoadingDialog(activity
                .getString(ResourceUtil.getStringId(activity, "dk_tip_progress_pay_info")), false);
        if (recharge) {
            // With a coupon, amount holds the coupon code and the fixed flag is "2"; without one,
            // amount holds the product id and the flag is "1". In the coupon case onSuccess later
            // overwrites amount with the server value.
            amount = (hasCoupon() ? couponCode : productId);
            String payDesc = PaymentConfig.getInstance().getPayDesc();
            requestOrder(activity, PaymentConfig.getInstance().getGameOrder(), productId, hasCoupon() ? "2" : "1", payDesc,
                    productId, "28");
        } else {
            // Outside recharge mode the product and flag are both "0" and the amount is the
            // pay-list choice, e.g. a selection of 50 becomes the string "50".
            amount = (payList.getSelectedAmount() + "");
            String payDesc = PaymentConfig.getInstance().getPayDesc();
            requestOrder(activity, PaymentConfig.getInstance().getGameOrder(), "0", "0", payDesc, amount, "28");
        }
    }

    @Override
    public void onError(int type, int code, int errorCode, String msg) {
        dialogHelper.dismissLoading();
        String tip = recharge ? activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail"))
                : activity.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_title"));
        // The dialog title depends only on recharge mode; the error code picks the body text.
        switch (errorCode) {
            case 504:
                String timeoutTip = String.format(
                        activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_network_time_out")),
                        "");
                dialogHelper.createConfirmDialog(false, tip, timeoutTip, null);
                break;
            case 1001:
                // For 1001 with no connection, a dialog with a repay or next button is shown and
                // its confirm reruns startPayment; with a connection the server's msg is shown
                // unchanged.
                if (NetworkChecker.isNetworkAvailable()) {
                    dialogHelper.createConfirmDialog(false, tip, msg, null);
                } else {
                    String networkTip = activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_network_error"));
                    String buttonText = recharge
                            ?
                            activity.getString(ResourceUtil.getStringId(activity, "dk_btn_string_repay"))
                            :
                            activity
                                    .getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_left"));
                    dialogHelper.showMessage(tip, networkTip, buttonText);
                    dialogHelper.confirmListener = new MokPayRetryListener(MokPayView.this);
                }
                break;
            case 1004:
                dialogHelper.showSessionInvalid();
                break;
            default:
                dialogHelper.createConfirmDialog(false, tip, msg, null);
        }
    }

    @Override
    public void onSuccess(int type, ApiResult apiResult, int reserved) {
        dialogHelper.dismissLoading();
        PayOrderResult payOrderResult = (PayOrderResult) apiResult;
        orderNo = payOrderResult.getOrderId();
        if (hasCoupon()) {
            amount = payOrderResult.getAmount();
            amount = DecimalMath.roundTo(Double.valueOf(amount).doubleValue(), 2, BigDecimal.ROUND_HALF_UP) + "";
        }
        signKey = payOrderResult.getSignKey();
        notifyUrl = payOrderResult.getNotifyUrl();
        // A missing sign key becomes an empty string, so signing always receives a non-null key.
        if (null == signKey) {
            signKey = "";
        }
        if ("".equals(signKey)) {
            signKey = "";
        }
        // The lock is written after the payment activity is started; until something clears
        // pay_state, isPaymentLocked makes startPayment show the lock dialog instead of paying.
        launchMokPayment();
        PreferenceUtil.getInstance(payActivity).putString("pay_state", "1");
    }



    @Override
    public void onMessage(Message msg) {
    }



    @Override
    public void onProgress(long done, long total, int requestId) {

    }

    @Override
    public void onEvent(NetworkListener.NetworkCallback callback, int eventType) {

    }

    /**
     * Recharge mode requests the order at once. Otherwise the click listener is set before
     * showPayList, because showPayList attaches actionListener only when it is non-null; the list
     * is then capped at the prize item's count, with the other-amount entry hidden and the pay
     * description shown. Channel 28 matches the "28" that startPayment passes to requestOrder.
     */
    public void startPayItem(PrizeItem prizeItem) {
        if (recharge) {
            startPayment();
        } else {
            String title = activity.getString(ResourceUtil.getStringId(activity, "dk_mo9_card_title"));
            actionListener = new MokPayClickListener(MokPayView.this);
            showPayList(28, title, prizeItem.getMembers());
            payList.setMaxAmount(prizeItem.getCount());
            payList.setOtherAmountVisible(false);
            payList.setPayDescVisible(true);
        }
    }


}
