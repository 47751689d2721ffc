/*
 * Builds and shows the payment flow's message, button, loading and session-expired dialogs for the
 * Activity passed to setActivity, which must be set first because every resource lookup uses it.
 * It inherits isLandscape from OrientationHelper to choose the portrait or landscape dialog
 * layout. Button dialogs route clicks through the public confirmListener and retryListener fields,
 * which are read at click time, so each show method installs its own listeners. One shared
 * instance holds all of this state, so a later dialog replaces the listeners of an earlier one.
 */
package com.bridetra.platform.ui.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.widget.LoadingDialog;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.service.ServiceHub;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.util.ResourceUtil;

public class PaymentDialogs extends OrientationHelper {
	Activity activity;

	/**
	 * Created with the object, so it is bound to the looper of the thread that first calls
	 * getDialogs; loading dialogs are shown on that thread.
	 */
	private Handler handler = new Handler();
	protected LoadingDialog loadingDialog;
	protected DialogInterface.OnKeyListener keyListener;

	protected DialogInterface.OnCancelListener cancelListener;
	public ConfirmListener confirmListener;
	public NetworkSettingsListener retryListener;

	private static volatile PaymentDialogs instance = null;

	private PaymentDialogs() {
	}

	public static PaymentDialogs getDialogs() {
		if (instance == null) {
			synchronized (PaymentDialogs.class) {
				if (instance == null) {
					instance = new PaymentDialogs();
				}
			}
		}
		return instance;
	}

	/**
	 * dialogRatio scales the message width to the screen only in portrait; landscape keeps the
	 * layout's own width. With a 1080-pixel display and 0.8, the message is 864 pixels wide. A
	 * null title shows the dk_tip string resource instead. The dialog is returned without being
	 * shown.
	 */
	public Dialog createDialog(final String title, final String messages,
			final double dialogRatio) {

		Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(
				activity, "payment_dialog_style"));// 创建自定义样式dialog
		dialog.setCanceledOnTouchOutside(false);

		if (!isLandscape()) {// 竖屏使用不同布局
			dialog.setContentView(ResourceUtil.getLayoutId(
					activity, "dk_payment_layout_dialog_portrait"));
		} else if (isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(
					activity, "dk_payment_layout_dialog_landscape"));
		}

		TextView tvTitle = (TextView) dialog.findViewById(ResourceUtil.getViewId(
				activity, "dk_tv_dialog_tip_title"));
		TextView tvMsg = (TextView) dialog.findViewById(ResourceUtil.getViewId(
				activity, "dk_tv_dialog_tip_info"));

		if (title == null) {
			tvTitle.setText(ResourceUtil.getStringId(activity,
					"dk_tip"));
		} else {
			tvTitle.setText(title);
		}
		tvMsg.setText(messages);

		if (!isLandscape()) {
			tvMsg.setWidth((int) (activity.getWindowManager().getDefaultDisplay()
					.getWidth() * dialogRatio));
		}

		return dialog;
	}

	/**
	 * A button whose text is null is hidden, and a background or colour of 0 keeps the layout's
	 * default. Back dismisses the dialog and then calls confirmListener; cancel calls
	 * retryListener and leaves the dialog open unless that listener closes it. Both fields are
	 * read when a button is clicked, so callers may assign them after this returns, but a field
	 * still null at that point throws NullPointerException. The dialog is already showing when it
	 * is returned.
	 */
	public Dialog createButtonDialog(final String title, final String messages,
			final String backBtn, final String cancelBtn,
			int backBtnBackground, int cancelBtnBackground, int backTxtColor,
			int cancelTxtColor) {

		final Dialog dialog = createDialog(title, messages, 0.8);
		LinearLayout btnLayout = (LinearLayout) dialog.findViewById(ResourceUtil
				.getViewId(activity, "dk_layout_dialog_tip_title"));
		final Button back = (Button) dialog.findViewById(ResourceUtil.getViewId(activity,
				"dk_btn_dialog_back"));
		final Button cancel = (Button) dialog.findViewById(ResourceUtil.getViewId(
				activity, "dk_btn_dialog_cancel"));

		if (btnLayout.getVisibility() == View.GONE) {
			btnLayout.setVisibility(View.VISIBLE);
		}

		if (backBtn == null) {
			back.setVisibility(View.GONE);
		} else {
			back.setVisibility(View.VISIBLE);
			back.setText(backBtn);
		}

		if (cancelBtn == null) {
			cancel.setVisibility(View.GONE);
		} else {
			cancel.setVisibility(View.VISIBLE);
			cancel.setText(cancelBtn);
		}

		if (backBtnBackground != 0) {
			back.setBackgroundResource(backBtnBackground);
		}

		if (cancelBtnBackground != 0) {
			cancel.setBackgroundResource(cancelBtnBackground);
		}

		if (backTxtColor != 0) {
			back.setTextColor(backTxtColor);
		}

		if (cancelTxtColor != 0) {
			cancel.setTextColor(cancelTxtColor);
		}

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				confirmListener.onConfirm();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				retryListener.onAction();
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * Back carries the back label and, inside a DKPaycenterActivity, passes finishOnConfirm to
	 * handleDialogConfirm; cancel carries confirmText and only closes the dialog. The listeners
	 * are assigned after createButtonDialog returns, which works because the clicks read the
	 * fields only then. setCancelable(false) keeps the back key from closing it.
	 */
	public Dialog createConfirmDialog(final boolean finishOnConfirm,
			String title, String message, String confirmText) {
		final Dialog dialog = createButtonDialog(title, message, getBackText(),
				confirmText, 0, getRetryButtonBackground(), 0,
				getDefaultTextColor());
		dialog.setCancelable(false);
		confirmListener = new ConfirmListener() {

			@Override
			public void onConfirm() {
				dialog.dismiss();
				if (activity instanceof DKPaycenterActivity) {
					((DKPaycenterActivity) activity).handleDialogConfirm(finishOnConfirm);
				}
			}
		};

		retryListener = new NetworkSettingsListener() {

			@Override
			public void onAction() {
				dialog.dismiss();
			}

		};
		dialog.show();
		return dialog;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void showMessage(String title, String message, String confirmText) {
		// The confirm button becomes the back button; it only closes this dialog until the caller
		// sets confirmListener, so no listener left over from an earlier dialog runs.
		confirmListener = new ConfirmListener() {

			@Override
			public void onConfirm() {
			}
		};
		final Dialog dialog = createButtonDialog(title, message, confirmText,
				getCheckNetworkText(), 0, getRetryButtonBackground(), 0,
				getDefaultTextColor());
		// Cancel carries the check-network label and opens the system Wi-Fi settings without
		// closing the dialog; if startActivity fails, the exception is only printed.
		retryListener = new NetworkSettingsListener() {

			@Override
			public void onAction() {
				try {// 请检查您的手机是否开启wifi
					Intent it = new Intent(Settings.ACTION_WIFI_SETTINGS);
					activity.startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		dialog.show();
	}

	/**
	 * The work is posted rather than done inline, so it may be called from any thread and runs on
	 * the handler's thread. A loading dialog that is already showing is dismissed and replaced.
	 * keyListener and cancelListener are applied as they stand when the task runs, and may be
	 * null. Exceptions while building the dialog are only printed.
	 */
	public void showLoadingDialog(final String message, final boolean cancelable) {
		if (handler == null) {
			handler = new Handler();
		}
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					loadingDialog = new LoadingDialog(activity);
					loadingDialog.setCancelable(cancelable);
					loadingDialog.setOnKeyListener(keyListener);
					loadingDialog.setOnCancelListener(cancelListener);
					loadingDialog.showMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void dismissLoading() {
		// A posted show that has not run yet is dropped, so the loading dialog cannot appear
		// afterwards.
		handler.removeCallbacksAndMessages(null);
		// loadingDialog is cleared only when it was showing, so a hidden one stays referenced
		// until the next show replaces it.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Built on the base dialog with only the back button wired, relabelled as confirm; since it
	 * cannot be cancelled, that button is the only way out.
	 */
	public void showSessionInvalid() {
		String message = activity.getResources().getString(
				ResourceUtil.getStringId (activity, "dk_pay_session_invalid"));

		final Dialog dialog = createDialog(null, message, 0.8);
		dialog.setCancelable(false);
		Button back = (Button) dialog.findViewById(ResourceUtil.getViewId(activity,
				"dk_btn_dialog_back"));
		back.setText(ResourceUtil.getStringId(activity, "dk_confirm"));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login state and the stored session are cleared first, then the activity finishes
				// if there is one, and only then is the 1004 login result passed to
				// onSessionFailed.
				dialog.dismiss();
				DkSdkController.getInstance().clearLoginState();
				ServiceHub.getInstance().clearSession(DkSdkController.getInstance().getActivity());

				String msg = RequestBuilder.getInstance().buildLoginResult(1004, null, null, null);
				if (activity != null) {
					activity.finish();
				}
				DKProCallbackListener.onSessionFailed(msg);
			}
		});
		dialog.show();
	}

	/**
	 * Used as the cancel button's background by both createConfirmDialog and showMessage.
	 */
	public int getRetryButtonBackground() {
		return ResourceUtil.getDrawableId(activity,
				"dk_payment_btn_retry_selector");
	}

	public int getDefaultTextColor() {
		return ResourceUtil.getColor(activity,
				"dk_color_333333");
	}

	public String getBackText() {
		return activity.getString(ResourceUtil
				.getStringId(activity, "dk_btn_string_back"));
	}

	public String getCheckNetworkText() {
		return activity.getString(ResourceUtil.getStringId(activity,
				"dk_btn_string_check_network"));
	}

}
