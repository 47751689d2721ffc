/*
 * Runs the Kubi recharge flow. submitPayment opens a loading dialog and builds a pay-order
 * request, which requestPayOrder sends through NetworkRequester with this panel as the listener.
 * On success, the returned order id is put in a Message sent through handler, and the "pay_state"
 * preference is set to "1". onMessage reads the id from msg.obj, and onMessage and onError both
 * close the loading dialog. onError picks a dialog by result code, and one case offers a retry
 * that calls submitPayment again.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import com.bridetra.platform.net.NetworkChecker;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.net.NetworkListener.NetworkCallback;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.PayOrderResult;
import com.bridetra.platform.ui.payment.ClickGuard;
import com.bridetra.platform.ui.payment.ConfirmListener;
import com.bridetra.platform.ui.payment.PaymentConfig;
import com.bridetra.platform.ui.model.PrizeItem;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class KubiRechargePanel extends PayBaseView {
	public KubiRechargePanel(Activity activity) {
		super(activity);
	}

	/**
	 * With recharge set, the order goes out at once and no list is shown. Otherwise, the list's
	 * action runs submitPayment unless ClickGuard reports a fast repeat click, and the max amount
	 * is set on the list before its description is made visible.
	 */
	public void showPaymentItem(final PrizeItem item) {
		if (recharge) {
			submitPayment();
		} else {
			String title = activity.getString(ResourceUtil.getStringId(activity,
					"dk_deposit_card"));
			actionListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!ClickGuard.isFastClick()) {
						submitPayment();
					}
				}
			};
			showPayList(29, title,
					item.getMembers());
			payList.setMaxAmount(item.getCount());
			payList.setPayDescVisible(true);
		}
	}

	@Override
	public void onProgress(long loadsize, long totalsize, int reference) {

	}

	@Override
	public void onMessage(Message msg) {
		// A missing or empty id is treated as a failed connection, so an error dialog with one
		// dismiss button appears instead of a payment.
		if (msg.obj == null || "".equals(msg.obj)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("错误提示");
			builder.setMessage("网络连接失败,请重试!");

			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		} else {
			// The object is read as the order id string that onSuccess places in the message.
			String tn = (String) msg.obj;
			UPPayAssistEx.a(
					activity, PayActivity.class, tn, "00");
		}
		// Runs after either branch and closes the loading dialog opened in submitPayment.
		dialogHelper.dismissLoading();
	}

	@Override
	public void onEvent(NetworkCallback networkCallBack, int reference) {

	}

	@Override
	public void onSuccess(int reference, ApiResult jsonResult,
			int reqResultCode) {
		// The result is cast to PayOrderResult, so this listener is only fit for pay-order
		// responses.
		String tn = ((PayOrderResult) jsonResult).getOrderId();
		Message msg = new Message();
		msg.obj = tn;
		handler.sendMessage(msg);
		PreferenceUtil.getInstance(payActivity).putString(
				"pay_state", "1");
	}

	public void submitPayment() {
		// While payment is locked, nothing is sent. Only a confirm dialog appears, and its title
		// depends on recharge.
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
			dialogHelper.showLoadingDialog(activity.getString(ResourceUtil.getStringId(activity,
					"dk_tip_progress_pay_info")), false);
			if (recharge) {
				// For a recharge, the product id fills both the amount and the selected amount.
				// The fixed flag is "2" with a coupon and "1" without, and all three calls pass
				// "29" as the channel.
				if (hasCoupon()) {
					requestPayOrder(
							activity,
							PaymentConfig.getInstance().getGameOrder(),
							productId,
							"2",
							PaymentConfig.getInstance().getPayDesc(),
							productId,
							"29",
							activity.getString(ResourceUtil.getStringId(activity,
									"dk_kubi_recharge_desc")));
				} else {
					requestPayOrder(
							activity,
							PaymentConfig.getInstance().getGameOrder(),
							productId,
							"1",
							PaymentConfig.getInstance().getPayDesc(),
							productId,
							"29",
							activity.getString(ResourceUtil.getStringId(activity,
									"dk_kubi_recharge_desc")));
				}

			} else {
				// Without a recharge, the amount and fixed flag are "0" and the list's selection
				// is sent as a string, so 50 becomes "50".
				requestPayOrder(
						activity,
						PaymentConfig.getInstance().getGameOrder(),
						"0",
						"0",
						PaymentConfig.getInstance().getPayDesc(),
						String.valueOf(payList.getSelectedAmount()),
						"29",
						activity.getString(ResourceUtil.getStringId(activity,
								"dk_kubi_recharge_desc")));
			}
		}
	}

	/**
	 * Parameter order is game order, amount, fixed flag, pay description, selected amount, channel,
	 * description. The builder takes them in a different order, so match each argument by name.
	 */
	public void requestPayOrder(Activity activity, String gameOrder,
			String amount, String fixedFlag, String payDesc,
			String selectedAmount, String payChannel, String description) {
		RequestBuilder builder = RequestBuilder.getInstance();
		String url = "https://gamesdk.platform.example/gamesdk/payOrderAndToken";
		String order = builder.buildCardPayWithDesc(gameOrder, fixedFlag, amount, payChannel,
				selectedAmount, "", "", payDesc, description);
		NetworkRequester.getInstance().request(url, 42, order,
				this);
	}

	@Override
	public void onError(int reference, int flag, int resultcode,
			String errMessage) {
		// Every result code first closes the loading dialog. The default title follows the same
		// recharge split as the lock dialog in submitPayment.
		dialogHelper.dismissLoading();
		String defaultTitle = null;
		if (recharge) {
			defaultTitle = activity.getString(ResourceUtil.getStringId(activity,
					"dk_tip_payment_fail"));
		} else {
			defaultTitle = activity.getString(ResourceUtil.getStringId(activity,
					"dk_dialog_string_next_title"));
		}
		// 1004 shows the session-invalid dialog. 1001 offers a retry that submits again
		// only when the network is down. Other codes show a tip.
		switch (resultcode) {
		case 504:
			// The timeout text is formatted with an empty argument.
			String timeoutTip = String.format(activity.getString(ResourceUtil.getStringId(activity,
					"dk_tip_payment_network_time_out")), "");
			dialogHelper.createConfirmDialog(false, defaultTitle, timeoutTip, null);
			break;
		case 1001:
			if (!NetworkChecker.isNetworkAvailable()) {
				String message = activity.getString(ResourceUtil.getStringId(activity,
						"dk_tip_payment_network_error"));
				String leftText = recharge ? activity.getString(ResourceUtil
						.getStringId(activity, "dk_btn_string_repay")) : activity
						.getString(ResourceUtil.getStringId(activity,
								"dk_dialog_string_next_left"));
				dialogHelper.showMessage(defaultTitle, message, leftText);
				// Set after the message is shown. Confirming re-runs submitPayment, which checks
				// the lock again and reopens the loading dialog.
				dialogHelper.confirmListener = new ConfirmListener() {

					@Override
					public void onConfirm() {
						submitPayment();
					}
				};
			} else {
				dialogHelper.createConfirmDialog(false, defaultTitle, errMessage, null);
			}
			break;
		case 1004:
			dialogHelper.showSessionInvalid();
			break;
		// 1088 and every code not listed show the same token-failure text.
		case 1088:
			dialogHelper.createConfirmDialog(false, defaultTitle,
					activity.getString(ResourceUtil.getStringId(activity,
							"dk_tokenid_failed")), null);
			break;
		default:
			dialogHelper.createConfirmDialog(
					false,
					defaultTitle,
					activity.getString(ResourceUtil.getStringId(activity,
							"dk_tokenid_failed")), null);
		}
	}
}
