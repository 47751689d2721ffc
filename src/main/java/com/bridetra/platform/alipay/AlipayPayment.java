/*
 * Starts a payment for a game order and reports its outcome. startPayment stores the order
 * parameters and posts an order request with this object as listener. On success, onSuccess
 * records the returned order id and amount, then pay builds and RSA-signs a key="value" order
 * string and hands it to AlipayRequest. The result comes back to alipayHandler as message 1 and is
 * shown through the paycenter activity or a result dialog. onError picks a session, failure or
 * retry dialog from the error code and network state. All of this shares the single instance's
 * fields, so one payment is expected at a time.
 */
package com.bridetra.platform.alipay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.crypto.Decryptor;
import com.bridetra.platform.widget.LoadingDialog;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.net.NetworkChecker;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.net.NetworkListener.NetworkCallback;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.PayOrderResult;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.payment.OrientationHelper;
import com.bridetra.platform.ui.payment.PaymentConfig;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.RequestManager;
import com.bridetra.platform.util.ResourceUtil;

import java.net.URLEncoder;

/**
 * The instance is lazily created on first getInstance and reused, so each startPayment overwrites
 * the previous order's fields.
 */
public class AlipayPayment implements NetworkListener {
	private static AlipayPayment instance = null;
	/**
	 * Amount returned by the order request, used as total_fee only when useOrderAmount is true.
	 */
	private String payAmount;
	private LoadingDialog loadingDialog;
	String fixedFlag;
	private String orderId;
	String payDesc;
	String gameOrder;
	String amount;
	String totalFee;

	private ProgressDialog progressDialog;

	/**
	 * True when fixedFlag is "1" or "2"; it selects the failure title and turns the offline
	 * dialog's back button into a repay button.
	 */
	private boolean canRepay = false;

	/**
	 * Decrypts the encrypted partner, seller and signing-key literals each time an order string is
	 * built or signed.
	 */
	private Decryptor decryptor = new Decryptor();

	public static AlipayPayment getInstance() {
		if (instance == null) {
			instance = new AlipayPayment();
		}
		return instance;
	}

	private AlipayPayment() {
	}


	/**
	 * Host activity for every dialog, resource lookup and result callback; replaced on each
	 * startPayment.
	 */
	Activity activity;
    /**
     * Set in onSuccess: true only when fixedFlag is "2", which makes buildOrderInfo send the
     * server amount instead of totalFee.
     */
    private boolean useOrderAmount = false;
	/**
	 * The order parameters are stored before any checks, so the offline retry button can call
	 * startPayment again with the same values. A null fixedFlag throws NullPointerException here.
	 */
	public void startPayment(Activity activity, String gameOrder,
			String amount, String fixedFlag, String payDesc, String totalFee) {
		this.gameOrder = gameOrder;
		this.amount = amount;
		this.activity = activity;
		this.fixedFlag = fixedFlag;
		this.payDesc = payDesc;
		this.totalFee = totalFee;
		if (fixedFlag.equals("2") || fixedFlag.equals("1")) {
			canRepay = true;
		} else {
			canRepay = false;
		}
		// If the request manager is busy or no network is available, the method returns without
		// showing anything or calling back.
		if (! RequestManager.getInstance().isBusy()) {
			if (NetworkChecker.isNetworkAvailable()) {
				String tips = activity.getString(ResourceUtil.getStringId(activity, "dk_tip_progress_pay_info"));
				showLoading(tips);
				RequestBuilder builder = RequestBuilder.getInstance();
				// "101" and the empty strings are passed as fixed arguments to the order request
				// body.
				String content = builder.buildCardPay(gameOrder, 
						fixedFlag, amount, "101", totalFee, "", "", payDesc);
				// Request type 32 with this as listener; the reply arrives in onSuccess or
				// onError.
				NetworkRequester.getInstance().request(
						"https://gamesdk.example/gamesdk/gameOrder", 32,
						content, this);
			}
		}
	}

	/**
	 * Builds the final request as order string, then &sign="<encoded signature>", then
	 * &sign_type="RSA". The same sign_type text that is signed is also appended, so the two must
	 * stay identical.
	 */
	private void pay(Activity activity) {
		if (isConfigValid()) {
			try {
				String sign, info, orderInfo;
				orderInfo = buildOrderInfo();
				String signTypeParam = getSignTypeParam();
				sign = signContent(signTypeParam, orderInfo);
				// Uses the single-argument URLEncoder.encode, which encodes with the platform
				// default charset, before the signature is quoted into the request.
				sign = URLEncoder.encode(sign);
				info = orderInfo + "&sign=" + "\"" + sign + "\"&"
						+ signTypeParam;
				AlipayRequest pay = new AlipayRequest();
				// The progress dialog is shown only when sendRequest returns true. Any prior one
				// is dismissed first so only one is referenced; the handler dismisses it when
				// message 1 arrives.
				if (pay.sendRequest(info, this.alipayHandler,
						1, activity)) {
					dismissProgress();
					this.progressDialog = DialogFactory.createProgressDialog(
							activity,
							null,
							activity.getString(ResourceUtil.getStringId(activity, "dk_payment_process_paying")),
							false, true);
				}
			} catch (Exception ex) {
				// Any exception while building, signing or sending ends here with a short toast;
				// no result dialog is shown.
				Toast.makeText(
						activity,
						ResourceUtil.getStringId(activity, "dk_alipay_remote_call_failed"),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	private boolean isConfigValid() {
		// Both operands are string literals, so the result depends only on those constants.
		return "0KD+djE2/luRgG/nh8P0yb3qvxcsUO1x9flOSD4Mjq0=".length() > 0
				&& "0KD+djE2/luRgG/nh8P0yb3qvxcsUO1x9flOSD4Mjq0=".length() > 0;
	}

	/**
	 * Produces key="value" pairs joined by &: partner, seller, out_trade_no (the id from
	 * onSuccess), subject, body, total_fee and notify_url. The value quotes are opened and closed
	 * across separate appends.
	 */
	private String buildOrderInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("partner=\"").append(decryptor.decrypt("0KD+djE2/luRgG/nh8P0yb3qvxcsUO1x9flOSD4Mjq0=")).append(
				"\"&seller=\"").append(decryptor.decrypt("0KD+djE2/luRgG/nh8P0yb3qvxcsUO1x9flOSD4Mjq0="));
		sb.append("\"&out_trade_no=\"").append(orderId);
		sb.append("\"&subject=\"").append("酷币充值")
				.append("\"&body=\"").append("酷币充值");
		// With fixedFlag "2" the amount from the order reply is charged; otherwise the caller's
		// totalFee is charged.
		sb.append("\"&total_fee=\"").append(useOrderAmount ? payAmount : totalFee).append(
				"\"&notify_url=\"")
				.append("http://dl.example/sdk/pay/alipay/sdk_notify_netgame.php\"");

		return sb.toString();
	}

	/**
	 * Clears the field after dismissing so a second call does nothing. Dismiss failures, such as a
	 * detached window, are caught and printed.
	 */
	final void dismissProgress()
	{
		try
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Signs the content with RsaSigner using the decrypted key. The type argument is accepted but
	 * not passed on.
	 */
	String signContent(String type, String content) {

		return RsaSigner.sign(content, decryptor.decrypt("dVBcvao+pMU/RYNwRNvgm51cooZGY32VO4q2SS8pygSzXJuNoYJheEJCKWfv2Vs5aV9Njsm9YvTUJpcLscqOgM6CHj7W8YifkCpuRfN4vQ8lVnXNLZJ2XuiKOODzgjmUoKzpJyU/ZEVv3EVZj+0eoL3wj5pofevdfZzunJ0KtampiIx3l4ZE2Y7Su9Suqj7yK8hHcpT1YgI0Hg88RY01RFTQ9fLGOeQDSTzLp7jVJlncB3f1y9QE+vrPIblo1VwM4dln8DFJIPpYFp4GcUHI7NwONV0YhmeU+Lras9v/6EYAu2kvZM70BXpXR2U1Y9tOoFYAXrXCD730pGvdLOlbBT88DkG/gcaN8eDs7kPqKGQW0iw/G/O+EhKAsmDBh+Ei7Wz6T6d+/FQj+SVFaRSk6WnrqaXE6YI+NOXzxrMuV3Y045gvOlJakF7IYuesa5SwBsLutYFCPbX/s6+xRa8uLJm3nbb3dvDZveZJunafd0+3VhmzZQgWNphpbXtMD+t8guWvOqvi7o7EsB/0IyNq3LSeZ6oCQFTC4/Nl/+QTlDBF7w+VnJFYXK84ZUbhQaccy+8kPNIgj+qS1UY0u+VN3+trTaKvibjvxpJIrWLH7+947dslEL8fDfuYERGnznUxOCs2t2ZU85XzxjHNhE7qqm7mRlNGEiRexDjurZhemL4oEWFww1bS2bTQWYAwW25M1VbZ+HDOShPHP8hOWYPl6ROnFl7NmsgDQutvvxlPSiB8TyqrxrmFDkvd9yF7Se2ldK1OzvL5nO9Z+T9Vira3L1OWcB/AYoHnO0DNk1cNeK0Rwv6Nl5BlYPsk+JZ+IVROv9Lp5b9YG/mg6YTfexwn3hcOQ6s5fFlzBYQQ4pUpsuqRwZRnTVfoNDe53EZuo7innH0w8N8W4W6v299vf36FS+IkieMrJ9FmQOUYPguDoBEXZf2ZtZSw+qRGis1ePF8SI8V9bH1NO2t1sZXlPfHjPLGP1x3f+1OnwV67zcx0cUS+2U7wfNoxgZ0lZDfFa850vECYhLkTEEbVhiEJ9879wUf0Cx2UZUVhiMIOfjCeLULDbUipEeT8x+vKkY9XH3bvOsYfVjbmaLC9rJidggqHZMM7VSK9zH2LglhYLwwbC/C96r8XLFDtcfX5Tkg+DI6t"));
	}

	String getSignTypeParam() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Loading is dismissed first in every branch. Code 1004 shows the session-invalid dialog, and
	 * 504 shows the failure result dialog. Any other code shows a dialog whose title depends on
	 * canRepay and whose body depends on current network state.
	 */
	@Override
	public void onError(int requestType, int taskId, int errorCode,
			String message) {
		dismissLoading();
		if (errorCode == 1004) {
			PaymentDialogs.getDialogs().showSessionInvalid();
		} else if (errorCode == 504) {
			showResultDialog(false);
		} else {
			String title = null;
			if (canRepay) {
				title = activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail"));
			} else {
				title = activity.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_title"));
			}
			if (!NetworkChecker.isNetworkAvailable()) {
				message = activity
						.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_network_error"));
				final Dialog dialog = createDialog(title, message);
				// The shared layout hides the title row by default, so each branch makes it
				// visible.
				LinearLayout ll = (LinearLayout) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_layout_dialog_tip_title"));
				ll.setVisibility(View.VISIBLE);
				Button btnBack = (Button) dialog
						.findViewById(ResourceUtil.getViewId(activity, "dk_btn_dialog_back"));
				Button btnCheck = (Button) dialog
						.findViewById(ResourceUtil.getViewId(activity, "dk_btn_dialog_cancel"));

				btnBack.setText(canRepay ? activity.getString(
						ResourceUtil.getStringId(activity, "dk_btn_string_repay")) : activity
						.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_left")));
				btnCheck.setText(activity
						.getString(ResourceUtil.getStringId(activity, "dk_btn_string_check_network")));

				btnCheck.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_btn_retry_selector"));
				btnCheck.setTextColor(ResourceUtil.getColor(activity, "dk_color_333333"));

				btnCheck.setVisibility(View.VISIBLE);

				btnBack.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Retries with the parameters stored by the last startPayment, which again
						// checks the busy and network state.
						startPayment(activity, gameOrder, amount, fixedFlag,
								payDesc, totalFee);
					}
				});
				btnCheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent("android.settings.WIFI_SETTINGS");
						activity.startActivity(intent);
					}
				});
				dialog.show();
			} else {
				message = activity
						.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_other_error"));
				final Dialog dialog = createDialog(title, message);
				// The online error dialog can be closed only through its back button, which ends
				// the paycenter payment with failure.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				LinearLayout ll = (LinearLayout) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_layout_dialog_tip_title"));
				ll.setVisibility(View.VISIBLE);
				Button btnBack = (Button) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_btn_dialog_back"));
				btnBack.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if (activity instanceof DKPaycenterActivity) {
							((DKPaycenterActivity) activity).finishPayment(false);
						}
					}
				});
				dialog.show();
			}
		}
	}

	@Override
	public void onProgress(long current, long total, int requestType) {

	}

	/**
	 * Casts the reply to PayOrderResult, so the request must produce that type. The order id and
	 * amount are stored even when the code is non-zero. Only code 0 continues to pay; other codes
	 * just close the loading dialog.
	 */
	@Override
	public void onSuccess(int requestCode, ApiResult response,int requestType) {
		dismissLoading();
		int code = response.getErrorCode();
		PayOrderResult result = (PayOrderResult) response;
		orderId = result.getOrderId();
		payAmount = result.getAmount();
        if (! fixedFlag.equals("2")) {
            useOrderAmount = false;
        } else {
            useOrderAmount = true;
        }
		if (code == 0) {
			pay(activity);
			// pay_state "1" is written after pay returns, whether or not the send succeeded.
			PreferenceUtil.getInstance(activity).putString("pay_state", "1");
		}
	}

	@Override
	public void onEvent(NetworkCallback callback, int taskId) {

	}

	/**
	 * Chooses the portrait or landscape layout from OrientationHelper. In portrait the message is
	 * widened to 80% of the display width, for example 864 px on a 1080 px display. The caller is
	 * responsible for buttons and show.
	 */
	protected Dialog createDialog(String title, String message) {
		Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "payment_dialog_style"));
		dialog.setCanceledOnTouchOutside(false);
		if (!OrientationHelper.getInstance().isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_payment_layout_dialog"));
		} else if (OrientationHelper.getInstance().isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_payment_layout_dialog_landscape"));
		}
		TextView titleView = (TextView) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_tv_dialog_tip_title"));
		TextView messageView = (TextView) dialog
				.findViewById(ResourceUtil.getViewId(activity, "dk_tv_dialog_tip_info"));
		titleView.setText(title);
		messageView.setText(message);
		if (!OrientationHelper.getInstance().isLandscape()) {
			messageView.setWidth((int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8));
		}
		return dialog;
	}

	/**
	 * Runs on the thread whose looper created it and handles only what == 1, the code pay passes
	 * to sendRequest.
	 */
	private Handler alipayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				String result = (String) msg.obj;
				switch (msg.what) {
				case 1:
					dismissProgress();
					try {
						String tag = "resultStatus=";
						// For a result such as resultStatus={9000};memo=..., i lands after the
						// opening brace and j on the closing brace, giving status "9000".
						int i = result.indexOf(tag) + tag.length() + 1;
						int j = result.indexOf("};memo=");
						String status = result.substring(i, j);
						ResultParser parser = new ResultParser(result);

						// ResultParser status 1 takes priority and shows the failure dialog.
						// Otherwise "9000" reports success, and any other status reports failure
						// to the paycenter activity; a host of another type throws and is printed
						// by the inner catch.
						if (parser.getStatus() == 1) {
							showResultDialog(false);
						} else if (status.equals("9000")) {
							((DKPaycenterActivity) activity).showPayResult(true, true);
						} else {
							((DKPaycenterActivity) activity).showPayResult(false, true);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void showLoading(String message) {
		// A new dialog is created per call and replaces the field, so only the latest one is
		// dismissed by dismissLoading.
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.setCancelable(false);
		loadingDialog.showMessage(message);
	}
	protected void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	

	/**
	 * Shows a non-cancelable result dialog. Its back button closes the dialog and finishes the
	 * activity, then passes success and the configured result info to the pay controller.
	 */
	private void showResultDialog(final boolean success) {
		final Dialog dialog = new Dialog(activity,ResourceUtil.getStyleId(activity, "payment_dialog_style"));
        dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		if (!OrientationHelper.getInstance().isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_payment_layout_dialog"));
		} else if (OrientationHelper.getInstance().isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_payment_layout_dialog_landscape"));
		}
		TextView messageView = (TextView) dialog
				.findViewById(ResourceUtil.getViewId(activity, "dk_tv_dialog_tip_info"));
		
		String message="";
		if(!success) {
			message = activity.getResources().getString(ResourceUtil.getStringId(activity, "dk_alipay_recharge_failure"));
		}else {
			// Only the success text is left-aligned; the failure text keeps the layout's gravity.
			messageView.setGravity(Gravity.LEFT);
			message = activity.getResources().getString(ResourceUtil.getStringId(activity, "dk_tip_recharge_already_submit"));
		}
		messageView.setText(message);
		if (!OrientationHelper.getInstance().isLandscape()) {
			messageView.setWidth((int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8));
		}
		Button back = (Button) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_btn_dialog_back"));
		back.setText("返回游戏");
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.finish();
				DkSdkController.getInstance().getMainModule().getPayController().showResult(success, PaymentConfig.getInstance().getResultInfo());
			}
		});
		dialog.show();
	}
}
