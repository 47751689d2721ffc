/*
 * Base class for the channel payment views: it holds the host activity, the shared PaymentDialogs
 * instance, settings passed in through setters, and a pay-list view, and it implements
 * NetworkListener so server replies come back to the subclass. Subclasses send orders with
 * requestOrder, show amount lists with showPayList, and report outcomes to the host
 * DKPaycenterActivity with notifyPayResult. The pay_state preference read by isPaymentLocked is
 * the lock that subclasses set after starting a payment. Messages posted to handler reach the
 * abstract onMessage.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.payment.OrientationHelper;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.ui.payment.ViewRecycler;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.widget.LoadingDialog;

import java.util.List;

public abstract class PayBaseView implements NetworkListener {

    /**
     * The host is cast to DKPaycenterActivity, so it must be one. PayMessageHandler uses Handler's
     * no-argument constructor and binds to the Looper of the constructing thread. Field
     * initializers such as recharge = true and serviceListener run before this body.
     */
    public PayBaseView(Activity hostActivity) {
        activity = hostActivity;
        dialogHelper = PaymentDialogs.getDialogs();
        payActivity = ((DKPaycenterActivity) hostActivity);
        PaymentDialogs.getDialogs().setActivity(activity);
        handler = new PayMessageHandler(PayBaseView.this);
        cancelListener = new PayCancelListener(PayBaseView.this);
    }

    protected Activity activity;
    protected DialogInterface.OnKeyListener keyListener;
    protected DialogInterface.OnCancelListener cancelListener;
    protected Handler handler;
    protected LoadingDialog progressDialog;
    protected LayoutInflater inflater;
    protected LinearLayout container;
    protected ViewRecycler listAdapter;
    protected View contentView;
    protected String title;
    /**
     * Created lazily by showPayList and reused on later calls; until then it is null and
     * getPayCount returns -1.
     */
    protected OtherCardPaymentView payList;
    /**
     * True sends a fixed product id as the order; false takes the amount from payList.
     */
    protected boolean recharge = true;
    protected String payType;
    protected String productId;
    protected String channel;
    protected String remark;
    protected String payUrl;
    protected String couponCode;
    protected int defaultAmount = 99999;
    /**
     * Must be assigned before showPayList runs, or the pay button gets no listener.
     */
    protected View.OnClickListener actionListener;
    protected DKPaycenterActivity payActivity;
    protected PaymentDialogs dialogHelper;
    protected String sellerId;
    protected String productName;
    protected View.OnClickListener serviceListener = new ServiceDialListener(PayBaseView.this);

    public abstract void onMessage(Message message);

    public void setInflater(LayoutInflater layoutInflater) {
        inflater = layoutInflater;
    }

    public void setListAdapter(ViewRecycler viewRecycler) {
        listAdapter = viewRecycler;
    }

    public void setTitle(String value) {
        title = value;
    }

    /**
     * Picks the portrait or landscape layout from OrientationHelper; a null title falls back to
     * the dk_tip string. In portrait only, the message width is widthRatio times the display
     * width, e.g. 0.8 on a 720-pixel display gives 576 pixels.
     */
    protected Dialog createDialog(String dialogTitle, String dialogMessage, double widthRatio) {
        Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "payment_dialog_style"));
        dialog.setCanceledOnTouchOutside(false);
        if (!OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_payment_layout_dialog"));
        } else if (OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_payment_layout_dialog_landscape"));
        }
        TextView title = ((TextView) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_tv_dialog_tip_title")));
        TextView message = ((TextView) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_tv_dialog_tip_info")));
        if (dialogTitle == null) {
            title.setText(ResourceUtil.getStringId(activity, "dk_tip"));
        } else {
            title.setText(dialogTitle);
        }
        message.setText(dialogMessage);
        if (!OrientationHelper.getInstance().isLandscape()) {
            message.setWidth((int) (widthRatio * activity.getWindowManager().getDefaultDisplay().getWidth()));
        }
        return dialog;
    }

    /**
     * Every call reconfigures the same list view with the current container, adapter, inflater,
     * titles and amounts before inflating it; the pay button is fetched only after inflateLayout.
     */
    protected void showPayList(final int channelID, final String title, List amountList) {
        if (payList == null) {
            payList = new OtherCardPaymentView(activity);
        }
        payList.setRootView(contentView);
        payList.setPageHolder(listAdapter);
        payList.setInflater(inflater);
        payList.setContentContainer(container);
        payList.setTitle(title);
        payList.setPayType(channelID);
        payList.setCustomerServiceText(productName);
        payList.setAmountList(amountList);
        payList.inflateLayout();
        if (actionListener != null) {
            payList.getPayButton().setOnClickListener(actionListener);
        }
    }

    /**
     * Posting to handler builds the LoadingDialog on the handler's thread; progressDialog is set
     * only once the runnable has run.
     */
    protected void showProgress(final String message, final boolean isBackable) {
        handler.post(new ProgressRunnable(PayBaseView.this, isBackable, message));
    }

    /**
     * Nulling the field makes the next showProgress build a fresh dialog; a call made before the
     * posted runnable has run finds no dialog and does nothing.
     */
    protected void dismissProgress() {
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void notifyPayResult(boolean success, boolean showText) {
        // instanceof is false for a null payActivity, so no result is reported then.
        if ((payActivity instanceof DKPaycenterActivity)) {
            payActivity.onPaymentFinished(success, showText);
        }
    }

    public void setContainer(LinearLayout linearLayout) {
        container = linearLayout;
    }

    public void setPayType(String value) {
        payType = value;
    }

    public void setRemark(String value) {
        remark = value;
    }

    public void setRecharge(boolean value) {
        recharge = value;
    }

    public void setChannel(String value) {
        channel = value;
    }

    /**
     * Null and empty coupon codes both count as no coupon.
     */
    public boolean hasCoupon() {
        return ((couponCode != null) && (!"".equals(couponCode)));
    }

    public void setProductId(String value) {
        productId = value;
    }

    /**
     * Locked only when pay_state is exactly "1", the value subclasses write after starting a
     * payment.
     */
    public boolean isPaymentLocked() {
        return ((payActivity != null) && ("1".equals(PreferenceUtil.getInstance(payActivity).getString("pay_state"))));
    }

    public int getPayCount() {
        if (payList != null) {
            return payList.getSelectedAmount();
        } else {
            return -1;
        }
    }

    public void setSellerId(String value) {
        sellerId = value;
    }

    /**
     * Builds the card-pay body, logs it at debug level and sends it with request code 32, passing
     * this view as listener so the subclass's onSuccess or onError gets the reply. The arguments
     * are reordered: buildCardPay takes fixedFlag before amount and channelId before
     * selectedAmount.
     */
    public void requestOrder(Activity callerActivity, String gameOrder, String amount, String fixedFlag, String payDesc, String selectedAmount, String channelId) {
        String body = RequestBuilder.getInstance().buildCardPay(gameOrder, fixedFlag, amount, channelId, selectedAmount, "", "", payDesc);
        Logger.getLogger("DKPayBaseView").debug(body);
        NetworkRequester.getInstance().request("https://sdk.example/gamesdk/gameOrder", 32, body, PayBaseView.this);
    }

    public void setPayUrl(String value) {
        payUrl = value;
    }

    public void setCouponCode(String value) {
        couponCode = value;
    }

    public void setProductName(String value) {
        productName = value;
    }
}
