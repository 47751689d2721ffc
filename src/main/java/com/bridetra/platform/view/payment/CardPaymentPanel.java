package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.bridetra.platform.net.NetworkListener.NetworkCallback;
import com.bridetra.platform.alipay.AlipayPayment;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.ui.payment.ClickGuard;
import com.bridetra.platform.ui.payment.PaymentConfig;
import com.bridetra.platform.ui.model.PrizeItem;
import com.bridetra.platform.util.ResourceUtil;

/**
 * Payment panel for the card flow. It hands the order to AlipayPayment instead of requesting it
 * here, so the network callbacks below stay empty.
 */
public class CardPaymentPanel extends PayBaseView {

	public CardPaymentPanel(Activity activity) {
		super(activity);
	}

	/**
	 * If payment is locked, only a tip dialog is shown and nothing is started. Its title depends
	 * on whether this is a recharge of a fixed product or an amount chosen from the list.
	 */
	public void submitPayment() {
		if (isPaymentLocked()) {
			String text = null;
			if (recharge) {
				text = activity.getString(ResourceUtil.getStringId(activity,
						"dk_tip_payment_fail"));
			} else {
				text = activity.getString(ResourceUtil.getStringId(activity,
						"dk_dialog_string_next_title"));
			}
			dialogHelper.createConfirmDialog(true, text, activity.getString(ResourceUtil.getStringId(
					activity, "dk_tip_lock_pay_info")), null);
		} else {
			if (recharge) {
				// For a recharge, the product id is passed as both the amount and the total
				// fee. The fixed flag is "2" when a coupon applies and "1" otherwise.
				startPayment(
						activity,
						productId,
						hasCoupon() ? "2" : "1",
						PaymentConfig.getInstance().getPayDesc(),
						productId);
			} else {
				// Without a recharge, the amount and fixed flag are both "0". The selected list
				// amount goes in the total fee slot, for example 50 becomes "50".
				startPayment(
						activity,
						"0",
						"0",
						PaymentConfig.getInstance().getPayDesc(),
						payList.getSelectedAmount() + "");
			}
		}
	}

	@Override
	public void onError(int reference, int flag, int resultcode,
			String errMessage) {
	}

	@Override
	public void onProgress(long loadsize, long totalsize, int reference) {

	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onEvent(NetworkCallback networkCallBack, int reference) {
	}

	@Override
	public void onSuccess(int reference, ApiResult jsonResult,
			int reqResultCode) {
	}

	/**
	 * For a recharge, payment is submitted at once and no list is shown. Otherwise the amount list
	 * is built first, and the button listener submits later.
	 */
	public void showPaymentItem(final PrizeItem item) {
		if (recharge) {
			submitPayment();
		} else {
			String title = activity.getString(ResourceUtil.getStringId(activity,
					"dk_pay_card"));
			actionListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Submission is skipped on a fast double click, or when the typed amount is
					// zero, negative or above the maximum.
					if (!ClickGuard.isFastClick() && payList.isAmountValid()) {
						submitPayment();
					}
				}
			};
			showPayList(101,
					title, item.getMembers());
			// These three calls rely on payList, which showPayList sets up just above, so they
			// must stay after it.
			payList.setMaxAmount(item.getCount());
			payList.setOtherAmountVisible(true);
			payList.setPayDescVisible(true);
		}
	}

	private void startPayment(Activity activity, String amount,
			String fixedFlag, String payDesc, String totalFee) {
		AlipayPayment.getInstance().startPayment(activity,
				PaymentConfig.getInstance().getGameOrder(), amount, fixedFlag,
				payDesc, totalFee);
	}
}
