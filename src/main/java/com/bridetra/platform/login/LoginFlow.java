/*
 * Drives the login paths of an SDK login screen: phone registration by an outgoing SMS, relogin
 * with a stored username and session id, password login, and an automatic login that fires 2 s
 * after the auto-login view opens. For SMS registration, startLogin registers smsReceiver, sendSms
 * sends a message built from stored preferences, a background SmsPollThread counts toward a 60000
 * ms budget, and the first sent or delivered broadcast hands over to pollSmsResult, which asks the
 * server about that same text and retries every 100 ms on a 1013 answer. elapsedMillis,
 * waitingForSms, smsEnabled and receiverUnregistered are shared by all of these pieces, and
 * receiverUnregistered lets each ending path unregister the receiver only if no earlier one has.
 * Success callbacks report 1021 to the stored ResultCallback; the account, password and SMS
 * failure callbacks report 1022 or 1004, while relogin and auto-login failures show the login view
 * instead.
 */
package com.bridetra.platform.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.db.DbAccess;
import com.bridetra.platform.dialog.DialogBuilder;
import com.bridetra.platform.widget.LoadingDialog;
import com.bridetra.platform.net.NetworkChecker;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.net.NetworkListener.NetworkCallback;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.model.GameAccount;
import com.bridetra.platform.model.LoginInfo2;
import com.bridetra.platform.model.Profile;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.SessionInfoResult;
import com.bridetra.platform.result.UserInfoResult;
import com.bridetra.platform.account.ActionHandler;
import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.stat.StatManager;
import com.bridetra.platform.user.RecordDraft;
import com.bridetra.platform.user.UserInfo;
import com.bridetra.platform.util.AppInfo;
import com.bridetra.platform.util.DeviceInfo;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.RandomUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view.AutoLoginView;
import com.bridetra.platform.view2.ViewType;

public class LoginFlow implements NetworkListener {
	/**
	 * Created lazily by startLogin or SmsReceiverRetryTask and then reused, so its round-trip
	 * timestamps carry over between polls.
	 */
	SmsCodeSender smsSender;
	/**
	 * Built in the constructor with no looper argument, so it posts to the looper of the
	 * constructing thread; all delayed retries and the 2 s auto-login tasks run there.
	 */
	Handler mainHandler;
	BroadcastReceiver smsReceiver;
	/**
	 * Tag handed to startLogin and passed back only by SmsStatusCallback.onSuccess.
	 */
	int operationId;
	/**
	 * Overwritten by each entry point, and callbacks read it when they fire, so a newer entry
	 * point also redirects results of requests still pending.
	 */
	ResultCallback listener;
	Dialog loginDialog;
	private TextView userNameView;
	private Button returnButton, registerButton;
	private String userName;
	private Profile accountInfo;
	LoadingDialog loadingDialog;
	/**
	 * Text of the last SMS; pollSmsResult sends this same text to the server so the answer can
	 * match the message.
	 */
	String smsContent;
	/**
	 * Cleared by stopSmsWaiting; while false, pollSmsResult does nothing, which ends the 100 ms
	 * retry chain.
	 */
	boolean smsEnabled;
	/**
	 * True until the first SENT_SMS_ACTION broadcast of an attempt; later broadcasts of the same
	 * attempt are ignored.
	 */
	boolean awaitingSmsResult;
	/**
	 * Shared budget in milliseconds for one SMS attempt: the poll thread adds 1000 per second, the
	 * receiver adds 3000, and each 1013 answer adds its round trip plus 100. It is written from
	 * both the poll thread and the main thread.
	 */
	int elapsedMillis;
	/**
	 * Set after any unregisterReceiver call and reset by startLogin after registering, so each
	 * registration is removed only once.
	 */
	boolean receiverUnregistered;

	private int quickLoginType;
	private String quickLoginUserName;
	/**
	 * Filled by tryAutoLogin and read 2 s later by AutoLoginCheckTask for reloginWithAccount.
	 */
	String savedAccount;
	String savedSessionId;
	private boolean autoLoginInProgress;

	/**
	 * Must run on a thread with a Looper because of the Handler. smsReceiver and loginCallback are
	 * created once here and reused by every later call.
	 */
	public LoginFlow() {
		savedAccount = null;
		savedSessionId = null;
		autoLoginInProgress = false;
		quickLoginUserName = "";
		waitingForSms = true;
		elapsedMillis = 0;
		smsEnabled = true;
		awaitingSmsResult = true;
		receiverUnregistered = false;
		loginState = -1;
		mainHandler = new Handler();
		smsReceiver = new SmsSentReceiver(this);
		loginCallback = new AutoLoginCallback(this);
		rememberLogin = false;
	}

	/**
	 * Loop condition of SmsPollThread; clearing it from the receiver, stopSmsWaiting or the thread
	 * itself ends that loop within about a second.
	 */
	boolean waitingForSms;

	/**
	 * Read from the session store on each startLogin call and picks one of four branches there.
	 */
	private int loginState;
	private ActionHandler accountApi;
	private boolean rememberLogin;
	/**
	 * Static, so it is shared by every instance; a false value makes the next QuickLoginTask or
	 * AutoLoginCheckTask skip its login once and set it back to true.
	 */
	public static boolean autoLoginArmed = true;

	/**
	 * Resets the budget and the flags for a new attempt but leaves receiverUnregistered to the
	 * caller; it needs smsSender to be non-null.
	 */
	private void resetState() {
		elapsedMillis = 0;
		awaitingSmsResult = true;
		waitingForSms = true;
		smsEnabled = true;
		smsSender.resetTimers();
	}

	/**
	 * Shared end point of a failed SMS attempt, reached when no SIM is present, on the poll
	 * timeout, on a non-OK send result or when 1013 answers exceed the budget. It closes the
	 * loading dialog, shows a toast and switches to the registration view.
	 */
	final void showSmsFailure() {
		loadingDialog.dismiss();
		Toast.makeText(
				DkSdkController.getInstance().getActivity(),
				ResourceUtil.getStringId(DkSdkController.getInstance()
						.getActivity(), "dk_phone_send_msg_cannotsendsms"), Toast.LENGTH_SHORT)
				.show();
		DkSdkController.getInstance().getMainModule().getContainer()
				.showView(ViewType.VT_UserRegistView, null);
		if (receiverUnregistered == false) {
			DkSdkController.getInstance().getMainModule().getContainer()
					.unregisterReceiver(smsReceiver);
			receiverUnregistered = true;
		}
	}

	public void startLogin(int callbackTag, ResultCallback listener) {
		operationId = callbackTag;
		this.listener = listener;
		// Registered before the network and SIM checks; both early returns below unregister it.
		DkSdkController
				.getInstance()
				.getMainModule()
				.getContainer()
				.registerReceiver(smsReceiver,
						new IntentFilter("SENT_SMS_ACTION"));
		// A new dialog per call, so dismiss calls reach only the dialog of the latest attempt.
		loadingDialog = new LoadingDialog(
				DkSdkController.getInstance().getMainModule().getContainer());
		if (smsSender == null) {
			smsSender = new SmsCodeSender(this);
		}
		// Must follow the smsSender creation above, since resetState calls smsSender.resetTimers.
		resetState();
		// The receiver was just registered above, so the flag is cleared to let exactly one later
		// path unregister it.
		receiverUnregistered = false;
		// The state and profile are read once here; the branches below use these copies.
		loginState = DkSdkController.getInstance().getMainModule()
				.getSessionStore().getState();
		accountInfo = DkSdkController.getInstance().getMainModule()
				.getSessionStore().getCurrentProfile();

		if (NetworkChecker.isNetworkAvailable() == false) {
			Toast.makeText(
					DkSdkController.getInstance().getActivity(),
					ResourceUtil.getStringId(DkSdkController.getInstance()
							.getActivity(), "dk_phone_send_msg_noNetwork"), Toast.LENGTH_LONG)
					.show();
			DkSdkController.getInstance().getMainModule().getContainer()
					.unregisterReceiver(smsReceiver);
			receiverUnregistered = true;
			return;
		}

		if (DeviceInfo.isSimAvailable() == false) {
			showSmsFailure();
			return;
		}

		// State 2 asks first: the dialog shows the current profile's username, and no SMS is sent
		// until the register button is pressed. This branch needs accountInfo to be non-null.
		if (loginState == 2) {
			StatManager.getInstance().submit("22");
			StatManager.getInstance().logEvent(
					DkSdkController.getInstance().getActivity(),
					"cp_phone_ask_statistic");
			userName = accountInfo.getUserName();
			loginDialog = DialogBuilder
					.create(DkSdkController.getInstance().getMainModule()
							.getContainer(), "dk_user_login_dialog",
							"dk_user_login_dialog_landscape",
							ResourceUtil.getStyleId(DkSdkController
									.getInstance().getActivity(),
									"payment_dialog_style")).build();

			userNameView = (TextView) loginDialog.findViewById(ResourceUtil
					.getViewId(DkSdkController.getInstance().getActivity(),
							"dk_login_dialog_username"));
			userNameView.setText(userName);
			loginDialog.show();

			returnButton = (Button) loginDialog.findViewById(ResourceUtil
					.getViewId(DkSdkController.getInstance().getActivity(),
							"dk_login_dialog_return"));
			registerButton = (Button) loginDialog.findViewById(ResourceUtil
					.getViewId(DkSdkController.getInstance().getActivity(),
							"dk_login_dialog_regist"));
			returnButton.setOnClickListener(new CancelDialogListener(this));
			registerButton.setOnClickListener(new RegisterDialogListener(this));
		} else if (loginState == 1 || loginState == 3) {
			// States 1 and 3 start the SMS registration straight away.
			loadingDialog.showMessage("账号创建中...");
			smsSender.sendSms();
			smsSender.startPolling();
		} else if (loginState != 4) {
			// Any state other than 1, 2, 3 and 4 takes the same SMS path as states 1 and 3.
			loadingDialog.showMessage("账号创建中...");
			smsSender.sendSms();
			smsSender.startPolling();
		} else {
			// State 4 logs in with the stored username and session id; if that fails,
			// SmsLoginCallback falls back to the SMS path.
			smsSender.loginWithCode(accountInfo.getUserName(), accountInfo.getSessionId(),
					callbackTag);
		}
	}

	// Waits for the SMS registration result and gives up after 60 seconds
	static class SmsPollThread implements Runnable {
		final SmsCodeSender owner;

		SmsPollThread(SmsCodeSender owner) {
			this.owner = owner;
		}

		/**
		 * Runs on its own thread, so the timeout's UI work is posted back through runOnUiThread.
		 */
		public void run() {
			while (owner.owner.waitingForSms) {
				// The check runs before the increment, so starting from 0 the 61st pass, about 60
				// s in, sees 60000 and times out.
				if (owner.owner.elapsedMillis >= 60000) {
					if (owner.owner.receiverUnregistered == false) {
						DkSdkController.getInstance().getMainModule().getContainer()
								.unregisterReceiver(owner.owner.smsReceiver);
						owner.owner.receiverUnregistered = true;
					}
					owner.owner.waitingForSms = false;
					DkSdkController.getInstance().getMainModule().getContainer()
							.runOnUiThread(new SmsTimeoutTask(this));
				}
				// Adds a fixed 1000 per pass whether or not the sleep was interrupted.
				owner.owner.elapsedMillis += 1000;
				// An interrupt is only logged; the loop keeps running until waitingForSms is
				// false.
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}

		/**
		 * Runs on the UI thread, where dialogs and toasts must be handled.
		 */
		static class SmsTimeoutTask implements Runnable {
			final SmsPollThread owner;

			SmsTimeoutTask(SmsPollThread owner) {
				this.owner = owner;
			}

			public void run() {
				owner.owner.owner.loadingDialog.dismiss();
				owner.owner.owner.showSmsFailure();
			}
		}
	}

	/**
	 * Sends the registration SMS, runs the polling thread and the server queries, and performs the
	 * stored-session login of state 4; it reaches the flow's shared state through owner.
	 */
	static class SmsCodeSender {
		final LoginFlow owner;
		/**
		 * lastTime is stamped by pollSmsResult before each query, so onError can charge the real
		 * round trip to elapsedMillis.
		 */
		long previousTime;
		long lastTime;
		private Thread pollThread;

		SmsCodeSender(LoginFlow owner) {
			this.owner = owner;
		}

		/**
		 * Zeroes both stamps for a new attempt; pollSmsResult stamps lastTime again before any
		 * answer arrives.
		 */
		final void resetTimers() {
			previousTime = 0L;
			lastTime = 0L;
		}

		/**
		 * Used by state 4; the outcome arrives in SmsLoginCallback along with the request id.
		 */
		final void loginWithCode(String username, String sessionId, int requestId) {
			owner.loadingDialog.showMessage("正在登录...");
			HandlerFactory.getInstance().autoLogin(new SmsLoginCallback(this, requestId),
					username, sessionId);
		}

		/**
		 * Handles the server answer for the SMS text; a 1013 answer re-queries after 100 ms until
		 * the budget runs out.
		 */
		static class SmsStatusCallback implements RequestListener {
			final SmsCodeSender owner;

			SmsStatusCallback(SmsCodeSender owner) {
				this.owner = owner;
			}

			public void onError(int requestId, int errorCode, String message) {
				// previousTime becomes the stamp taken when the query was sent, so the added
				// difference is the round trip. Example: sent at 5000, answered at 5400, so 400 is
				// added.
				owner.previousTime = owner.lastTime;
				owner.lastTime = System.currentTimeMillis();
				owner.owner.elapsedMillis += owner.lastTime - owner.previousTime;
				switch (errorCode) {
				case 504:
					owner.owner.loadingDialog.dismiss();
					ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
							"网络请求超时，请稍候重试！");
					break;
				case 1000:
					owner.owner.loadingDialog.dismiss();
					ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
							"服务异常，请稍候重试！");
					break;
				case 1001:
					owner.owner.loadingDialog.dismiss();
					ToastUtil.showToast(
							DkSdkController.getInstance().getActivity(),
							DkSdkController.getInstance().getActivity()
									.getResources()
									.getString(ResourceUtil.getStringId(
											DkSdkController.getInstance()
													.getActivity(),
											"dk_user_requesterror_net_dead")));
					break;
				// Retries only while the remember flag is false; when it is already true the
				// answer is dropped and no retry is scheduled.
				case 1013:
					if (!PreferenceUtil.getInstance(
							DkSdkController.getInstance().getActivity())
							.getBoolean("dk_remember_login_state")) {
						// Example: from 7000 with a 400 ms round trip, each answer adds 500 in
						// all; the 107th answer finds 60400 here and ends the attempt.
						if (owner.owner.elapsedMillis > 60000) {
							owner.owner.showSmsFailure();
							owner.owner.loadingDialog.dismiss();
							return;
						}
						// Charges the 100 ms delay of the coming retry to the budget.
						owner.owner.elapsedMillis += 100;
						owner.owner.mainHandler.postDelayed(
								new SmsStatusRetryTask(this), 100L);
					}
					return;
				// Any other code only closes the loading dialog, with no message and no retry.
				default:
					owner.owner.loadingDialog.dismiss();
				}

			}

			/**
			 * Reports 1021 with the values returned by the server and the operationId of
			 * startLogin, then sets the remember flag so later auto-logins use this account.
			 */
			public void onSuccess(int eventType, Object data) {
				UserInfoResult userInfo = (UserInfoResult) data;
				String userId = userInfo.getUserId();
				String sessionId = userInfo.getSessionId();
				String username = userInfo.getUserName();
				owner.owner.listener.onResult(1021, userId, username, sessionId,
						owner.owner.operationId, userInfo.getItems());
				PreferenceUtil.getInstance(
						DkSdkController.getInstance().getActivity()).putBoolean(
						"dk_remember_login_state", true);
				owner.owner.loadingDialog.dismiss();
				// Logs a counted event tagged with the app id stored under mAppid.
				StatService
						.onEvent(
								DkSdkController.getInstance().getMainModule()
										.getContext(),
								"cp_phone_statistic",
								PreferenceUtil
										.getInstance(
												DkSdkController.getInstance()
														.getMainModule()
														.getContext())
										.getString("mAppid"), 1);
			}

			/**
			 * Posted on mainHandler, so the next query is sent from the main thread.
			 */
			static class SmsStatusRetryTask implements Runnable {
				final SmsStatusCallback owner;

				SmsStatusRetryTask(SmsStatusCallback owner) {
					this.owner = owner;
				}

				public void run() {
					owner.owner.pollSmsResult();
				}
			}
		}

		/**
		 * Starts a new thread on each call; an earlier thread keeps running until waitingForSms
		 * turns false.
		 */
		final void startPolling() {
			pollThread = new Thread(new SmsPollThread(this));
			pollThread.start();
		}

		/**
		 * Records two statistics events, then builds and sends the registration SMS; the result
		 * comes back as a SENT_SMS_ACTION broadcast to smsReceiver.
		 */
		final void sendSms() {
			StatManager.getInstance().submit("19");
			StatManager
					.getInstance()
					.logEvent(DkSdkController.getInstance().getActivity(),
							"cp_phone_statistic");
			String receiverNum;
			// Any strategy other than "0", or an operator type other than 1, 2 and 3, sends to the
			// number stored under "all".
			String statIndex = PreferenceUtil.getInstance(
					DkSdkController.getInstance().getActivity()).getString(
					"strategy");

			// strategy "0" picks the gateway number by the carrier
			if ("0".equals(statIndex))
				if ("1".equals(DeviceInfo.getOperatorType()))
					receiverNum = PreferenceUtil.getInstance(
							DkSdkController.getInstance().getActivity())
							.getString("cmcc");
				else if ("2".equals(DeviceInfo.getOperatorType()))
					receiverNum = PreferenceUtil.getInstance(
							DkSdkController.getInstance().getActivity())
							.getString("cucc");
				else if ("3".equals(DeviceInfo.getOperatorType()))
					receiverNum = PreferenceUtil.getInstance(
							DkSdkController.getInstance().getActivity())
							.getString("ctcc");
				else
					receiverNum = PreferenceUtil.getInstance(
							DkSdkController.getInstance().getActivity())
							.getString("all");
			else
				receiverNum = PreferenceUtil.getInstance(
						DkSdkController.getInstance().getActivity()).getString(
						"all");

			// The channel id comes from manifest metadata; the code calls length on it without a
			// null check, so the metadata must be present.
			String channelId = DeviceInfo.getMetaData("DUOKUSDK_CHANNEL");

			String randomString = RandomUtil.randomString(12);

			// Caps the channel at 7 characters, for example "ABCDEFGHIJ" becomes "ABCDEFG"; the
			// random part is capped at 12.
			if (channelId.length() > 7)
				channelId = channelId.substring(0, 7);
			if (randomString.length() > 12)
				randomString = randomString.substring(0, 12);

			String appId = DkSdkController.getInstance().getAppId();
			// The pattern is stored under "format" and filled with app id, channel and random
			// string in that order.
			String formatter = PreferenceUtil.getInstance(
					DkSdkController.getInstance().getActivity()).getString(
					"format");
			owner.smsContent = String.format(formatter,
					new Object[] { appId, channelId, randomString });

			SmsManager smsMgr = SmsManager.getDefault();
			Intent sentIntent = new Intent("SENT_SMS_ACTION");
			// Both intents carry the same SENT_SMS_ACTION action, so the sent and the delivered
			// broadcasts both reach smsReceiver, which acts only on the first.
			PendingIntent sentPI = PendingIntent.getBroadcast(
					DkSdkController.getInstance().getMainModule().getContext(),
					0, sentIntent, 0);
			Intent deliverIntent = new Intent("SENT_SMS_ACTION");
			PendingIntent deliverPI = PendingIntent.getBroadcast(
					DkSdkController.getInstance().getMainModule().getContext(),
					0, deliverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			smsMgr.sendTextMessage(receiverNum, null, owner.smsContent,
					sentPI, deliverPI);
		}

		/**
		 * Stamps lastTime for the round-trip measurement in SmsStatusCallback, then sends
		 * smsContent to the server.
		 */
		final void pollSmsResult() {
			if (owner.smsEnabled) {
				lastTime = System.currentTimeMillis();
				HandlerFactory.getInstance().registerLogin(
						owner.smsContent, new SmsStatusCallback(this));
			}
		}

		/**
		 * Result of the state 4 login with the stored session.
		 */
		static class SmsLoginCallback implements RequestListener {
			final SmsCodeSender owner;
			private final int requestId;

			SmsLoginCallback(SmsCodeSender owner, int requestId) {
				this.owner = owner;
				this.requestId = requestId;
			}

			/**
			 * A 1004 code is reported to the listener first; every error then falls back to a new
			 * SMS registration with polling.
			 */
			public void onError(int eventType, int errorCode, String message) {
				switch (errorCode) {
				case 1004:
					owner.owner.listener.onResult(1004, null, null, null,
							this.requestId, null);
					break;
				}
				owner.sendSms();
				owner.startPolling();
			}

			/**
			 * Passes the username from the session store rather than from the response, with 0 as
			 * the request id, then sets the remember flag and finishes the container.
			 */
			public void onSuccess(int eventType, Object data) {
				owner.owner.loadingDialog.dismiss();
				SessionInfoResult result = (SessionInfoResult) data;
				String userId = result.getUserId();
				String sessionId = result.getSessionId();
				String username = DkSdkController.getInstance().getMainModule()
						.getSessionStore().getUserName();
				owner.owner.listener.onResult(1021, userId, username, sessionId, 0,
						result.getItems());
				PreferenceUtil.getInstance(
						DkSdkController.getInstance().getActivity()).putBoolean(
						"dk_remember_login_state", true);
				if (owner.owner.receiverUnregistered == false) {
					DkSdkController.getInstance().getMainModule().getContainer()
							.unregisterReceiver(owner.owner.smsReceiver);
					owner.owner.receiverUnregistered = true;
				}
				DkSdkController.getInstance().getMainModule().getContainer()
						.finish();
			}
		}
	}

	/**
	 * Registered by startLogin for SENT_SMS_ACTION; decides whether the send worked and within the
	 * budget.
	 */
	static class SmsSentReceiver extends BroadcastReceiver {

		final LoginFlow owner;

		SmsSentReceiver(LoginFlow owner) {
			this.owner = owner;
		}

		public void onReceive(Context context, Intent param) {
			// Clearing both flags stops the poll thread, and later broadcasts of this attempt are
			// ignored.
			if (owner.awaitingSmsResult) {
				owner.awaitingSmsResult = false;
				owner.waitingForSms = false;

				// A budget of 60000 or more already spent fails the attempt even if the send
				// worked.
				if (owner.elapsedMillis < 60000) {
					switch (getResultCode()) {
					// The server is queried 3 s later, and those 3000 ms are charged to the budget.
					// Any other result code means the SMS was not sent.
					case Activity.RESULT_OK:
						owner.mainHandler.postDelayed(
								new SmsReceiverRetryTask(this), 3000L);
						owner.elapsedMillis += 3000;
						break;
					default:
						owner.showSmsFailure();
						break;
					}
				} else {
					owner.showSmsFailure();
				}
			}
		}

		/**
		 * Runs 3 s after a good send: unregisters the receiver, since no more broadcasts are
		 * needed, and starts the server queries.
		 */
		static class SmsReceiverRetryTask implements Runnable {
			final SmsSentReceiver owner;

			SmsReceiverRetryTask(SmsSentReceiver owner) {
				this.owner = owner;
			}

			public void run() {
				if (owner.owner.receiverUnregistered == false) {
					DkSdkController.getInstance().getMainModule().getContainer()
							.unregisterReceiver(owner.owner.smsReceiver);
					owner.owner.receiverUnregistered = true;
				}
				// smsSender can be null only if startLogin never ran on this instance; a fresh one
				// is made so the query can still go out.
				if (owner.owner.smsSender == null) {
					owner.owner.smsSender = new SmsCodeSender(owner.owner);
				}
				owner.owner.smsSender.pollSmsResult();
			}
		}
	}

	/**
	 * Kind 0 treats the account's extra value as a session id, kind 1 as a password; any other
	 * kind sends nothing and the listener is never called.
	 */
	public void dispatchLogin(GameAccount account, ResultCallback listener,
			int requestId) {
		accountApi = HandlerFactory.getInstance();
		this.listener = listener;
		String username = account.getName();
		String password = account.getExtra();
		int loginType = account.getKind();
		if (loginType == 0) {
			loginWithAccount(username, password, requestId);
		} else if (loginType == 1) {
			loginWithPassword(username, password, requestId);
		}
	}

	/**
	 * A saved session with all six fields set is logged in 2 s after the auto-login view opens; an
	 * open store with no record, a missing record, any null field or a closed store falls back to
	 * tryAutoLogin.
	 */
	public void startAutoLogin(ResultCallback listener) {
		this.listener = listener;

		this.accountApi = HandlerFactory.getInstance();
		Activity activity = DkSdkController.getInstance().getActivity();
		// The record is checked only when the store reports it is open.
		boolean isLoggedIn = DbAccess.getStore().isOpen();
		// 如果已经登录了
		if (isLoggedIn) {
			// 是否还保有登陆数据
			if (AppInfo.hasRecord()) {
				RecordDraft sessionInfo = AppInfo.getRecord();
				if (sessionInfo != null) {
					String appId = sessionInfo.getAppId();
					String appKey = sessionInfo.getAppKey();
					String userId = sessionInfo.getUserId();
					String sessionId = sessionInfo.getSessionId();
					String userName = sessionInfo.getUserName();
					String loginTypeStr = sessionInfo.getLoginType();

					quickLoginUserName = userName;

					if (appId != null && appKey != null && userId != null
							&& sessionId != null && userName != null
							&& loginTypeStr != null) {
						// A login type that is not a decimal integer throws NumberFormatException
						// here, before any view opens.
						quickLoginType = Integer.parseInt(loginTypeStr);
						// Set so a later tryAutoLogin finds a remembered login.
						PreferenceUtil.getInstance(activity).putBoolean(
								"dk_remember_login_state", true);
						autoLoginInProgress = true;
						LoginInfo2 loginInfo = new LoginInfo2();
						loginInfo.setLoginType(quickLoginType);
						loginInfo.setUsername(quickLoginUserName);
						DkSdkController.getInstance().getMainModule()
								.openViewWithData(ViewType.VT_AuToLoginView, loginInfo);
						// The 2 s delay lets the auto-login view show before the request;
						// autoLoginArmed decides on the run whether it goes out.
						mainHandler.postDelayed(new QuickLoginTask(this,
								sessionInfo), 2000L);
					} else {
						tryAutoLogin();
					}
				} else {
					tryAutoLogin();
				}
			} else {
				this.tryAutoLogin();
			}
		} else {
			this.tryAutoLogin();
		}

	}

	/**
	 * Falls back from a saved session to the remembered username and session, and shows the login
	 * view when there is nothing to use.
	 */
	public void tryAutoLogin() {
		// Marks that no saved-session login is running from this path.
		autoLoginInProgress = false;
		rememberLogin = PreferenceUtil.getInstance(
				DkSdkController.getInstance().getActivity()).getBoolean(
				"dk_remember_login_state");

		// After a password change, the current profile's username becomes the last username, so
		// the lookup below finds that profile; the flag is then cleared in every case.
		if (PreferenceUtil.getInstance(
				DkSdkController.getInstance().getActivity()).getBoolean(
				"changePassword")
				&& DkSdkController.getInstance().getMainModule()
						.getSessionStore().getCurrentProfile() != null) {
			String changeLastUserName = DkSdkController.getInstance()
					.getMainModule().getSessionStore().getCurrentProfile()
					.getUserName();
			DkSdkController.getInstance().getMainModule().getSessionStore()
					.setLastUsername(changeLastUserName);
		}
		PreferenceUtil.getInstance(DkSdkController.getInstance().getActivity())
				.putBoolean("changePassword", false);

		// A remembered login with a profile that has both username and session id schedules
		// reloginWithAccount after 2 s. A profile with either one missing shows the manual login
		// view.
		if (rememberLogin) {
			// Re-armed so the task scheduled below sends its request unless something clears the
			// flag in the 2 s before it runs.
			autoLoginArmed = true;
			String currentUserName = DkSdkController.getInstance()
					.getMainModule().getSessionStore().getLastUsername();
			Profile accountInfo = DkSdkController.getInstance()
					.getMainModule().getSessionStore()
					.getProfile(currentUserName);
			if (accountInfo != null) {
				// Stored in fields because AutoLoginCheckTask reads them only when it runs.
				savedAccount = accountInfo.getUserName();
				savedSessionId = accountInfo.getSessionId();
				if (savedAccount != null && savedSessionId != null) {
					LoginInfo2 loginInfo = new LoginInfo2();
					String username = DkSdkController.getInstance()
							.getMainModule().getSessionStore()
							.getUserName();
					int loginType = DkSdkController.getInstance()
							.getMainModule().getSessionStore().getLoginType();
					loginInfo.setUsername(username);
					loginInfo.setLoginType(loginType);
					DkSdkController.getInstance().getMainModule()
							.openViewWithData(ViewType.VT_AuToLoginView, loginInfo);
					mainHandler.postDelayed(
							new AutoLoginCheckTask(this), 2000L);
					return;
				} else {
					// A profile missing either its username or its session id cannot relogin, so
					// the manual login view opens.
					DkSdkController.getInstance().getMainModule()
							.openViewWithData(ViewType.VT_UserLoginView, null);
					return;
				}
			}

			if (accountInfo != null) {
				return;
			}
			// Reached only when no profile exists for the last username; the remember flag is
			// cleared so the next call goes straight to the login view.
			PreferenceUtil.getInstance(
					DkSdkController.getInstance().getActivity()).putBoolean(
					"dk_remember_login_state", false);
		}

		DkSdkController.getInstance().getMainModule()
				.openViewWithData(ViewType.VT_UserLoginView, null);
	}

	/**
	 * Result of the saved-session sync login started by QuickLoginTask.
	 */
	static class AutoLoginCallback implements RequestListener {
		final LoginFlow owner;

		AutoLoginCallback(LoginFlow owner) {
			this.owner = owner;
		}

		/**
		 * Clears the session and shows the manual login view while leaving the remember flag true;
		 * the listener is not called.
		 */
		public void onError(int requestId, int errorCode, String message) {
			DkSdkController.getInstance().getMainModule().getContainer()
					.clearSession();
			PreferenceUtil.getInstance(
					DkSdkController.getInstance().getActivity()).putBoolean(
					"dk_remember_login_state", true);
			DkSdkController.getInstance().getMainModule()
					.openViewWithData(ViewType.VT_UserLoginView, null);
		}

		/**
		 * Finishes the container, then reports 1021 with request id 0 and the values from the
		 * response.
		 */
		public void onSuccess(int eventType, Object data) {
			UserInfo userInfo = (UserInfo) data;
			DkSdkController.getInstance().getMainModule().getContainer()
					.finish();
			String userID = userInfo.getUserId();
			String sessionID = userInfo.getSessionid();
			String userName = userInfo.getUserName();
			owner.listener.onResult(1021, userID, userName, sessionID,
					0, userInfo.getItems());

		}
	}

	/**
	 * The requestId argument is not passed on; ReloginCallback always reports 0.
	 */
	public void reloginWithAccount(String username, String sessionId,
			int requestId) {
		HandlerFactory.getInstance().autoLogin(
				new ReloginCallback(this), username, sessionId);
	}

	/**
	 * Result of loginWithAccount, carrying the caller's request id.
	 */
	static class AccountLoginCallback implements RequestListener {
		final LoginFlow owner;
		private final int requestId;

		AccountLoginCallback(LoginFlow owner, int requestId) {
			this.owner = owner;
			this.requestId = requestId;
		}

		/**
		 * Codes 504, 1000 and 1001 each show their own toast and report 1022; 1004 is passed
		 * through as 1004; any other code reports 1022 with a generic network message.
		 */
		public void onError(int eventType, int errorCode, String message) {
			switch (errorCode) {
			case 504:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"网络请求超时，请稍候重试！");
				owner.listener.onResult(1022, null, null, null, requestId,
						null);
				break;
			case 1000:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"服务异常，请稍候重试！");
				owner.listener.onResult(1022, null, null, null, requestId,
						null);
				break;
			case 1001:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"网络异常，请稍候重试！");
				owner.listener.onResult(1022, null, null, null, requestId,
						null);
				break;
			case 1004:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						DkSdkController.getInstance().getActivity()
								.getString(
										ResourceUtil.getStringId(DkSdkController
												.getInstance().getActivity(),
												"dk_need_relogin")));
				owner.listener.onResult(1004, null, null, null, requestId,
						null);
				break;
			default:
				owner.listener.onResult(1022, null, null, null, requestId,
						null);
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						DkSdkController.getInstance().getActivity()
								.getString(
										ResourceUtil.getStringId(DkSdkController
												.getInstance().getActivity(),
												"dk_net_error")));
				break;
			}

		}

		/**
		 * The username comes from the session store, not from the response.
		 */
		public void onSuccess(int eventType, Object data) {
			SessionInfoResult result = (SessionInfoResult) data;
			String userID = result.getUserId();
			String sessionID = result.getSessionId();
			String userName = DkSdkController.getInstance().getMainModule()
					.getSessionStore().getUserName();
			owner.listener.onResult(1021, userID, userName, sessionID,
					this.requestId, result.getItems());
		}
	}

	/**
	 * Result of the stored-session relogin from tryAutoLogin; any failure drops the session and
	 * returns to the manual login view.
	 */
	static class ReloginCallback implements RequestListener {
		final LoginFlow owner;

		ReloginCallback(LoginFlow owner) {
			this.owner = owner;
		}

		/**
		 * Every code clears the session and opens the login view; the codes differ only in the
		 * toast text, and the listener is not called.
		 */
		public void onError(int requestId, int errorCode, String message) {
			switch (errorCode) {
			case 504:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"网络请求超时，请稍候重试！");

				DkSdkController.getInstance().getMainModule().getContainer()
						.clearSession();
				DkSdkController.getInstance().getMainModule()
						.openViewWithData(ViewType.VT_UserLoginView, null);
				break;
			case 1000:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"服务异常，请稍候重试！");

				DkSdkController.getInstance().getMainModule().getContainer()
						.clearSession();
				DkSdkController.getInstance().getMainModule()
						.openViewWithData(ViewType.VT_UserLoginView, null);
				break;
			case 1001:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"网络异常，请稍候重试！");

				DkSdkController.getInstance().getMainModule().getContainer()
						.clearSession();
				DkSdkController.getInstance().getMainModule()
						.openViewWithData(ViewType.VT_UserLoginView, null);
				break;
			case 1004:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						DkSdkController.getInstance().getActivity()
								.getString(
										ResourceUtil.getStringId(DkSdkController
												.getInstance().getActivity(),
												"dk_need_relogin")));

				DkSdkController.getInstance().getMainModule().getContainer()
						.clearSession();
				DkSdkController.getInstance().getMainModule()
						.openViewWithData(ViewType.VT_UserLoginView, null);
				break;
			default:
				DkSdkController.getInstance().getMainModule().getContainer()
						.clearSession();
				DkSdkController.getInstance().getMainModule()
						.openViewWithData(ViewType.VT_UserLoginView, null);
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						DkSdkController.getInstance().getActivity()
								.getString(
										ResourceUtil.getStringId(DkSdkController
												.getInstance().getActivity(),
												"dk_net_error")));
				break;
			}

		}

		public void onSuccess(int eventType, Object data) {
			SessionInfoResult result = (SessionInfoResult) data;
			String userID = result.getUserId();
			String sessionID = result.getSessionId();
			String userName = DkSdkController.getInstance().getMainModule()
					.getSessionStore().getUserName();

			// The activity is finished and the container is cleared before the listener hears of the
			// success.
			DkSdkController.getInstance().getMainModule().getContainer()
					.finish();
			DkSdkController.getInstance().getMainModule().clearContainer();
			owner.listener.onResult(1021, userID, userName, sessionID,
					0, result.getItems());
		}
	}

	/**
	 * Acts on the static button of AutoLoginView, so that view must have been built before this
	 * runs.
	 */
	public void setLoginEnabled(boolean enable) {
		AutoLoginView.loginButton.setEnabled(enable);
	}

	/**
	 * The second argument is sent as a session id to the auto-login request, not as a password.
	 */
	public void loginWithAccount(String username, String sessionId,
			int requestId) {
		HandlerFactory.getInstance().autoLogin(
				new AccountLoginCallback(this, requestId), username, sessionId);
	}

	/**
	 * Uses accountApi, which is set only by dispatchLogin or startAutoLogin; one of them must have
	 * run first.
	 */
	public void loginWithPassword(String username, String password,
			int requestId) {
		accountApi.login(new PasswordLoginCallback(this, requestId), username,
				password, 1, "", "", "", "");
	}

	/**
	 * Cancels every pending request of the shared requester, stops the poll thread, and makes
	 * pending 1013 retries do nothing through smsEnabled.
	 */
	public void stopSmsWaiting() {
		loadingDialog.dismiss();
		NetworkRequester.getInstance().cancelAll();
		waitingForSms = false;
		smsEnabled = false;
		if (receiverUnregistered == false) {
			DkSdkController.getInstance().getMainModule().getContainer()
					.unregisterReceiver(smsReceiver);
			receiverUnregistered = true;
		}
	}

	/**
	 * Scheduled 2 s after startAutoLogin opens the auto-login view; it disables the login button
	 * before deciding.
	 */
	static class QuickLoginTask implements Runnable {
		final LoginFlow owner;
		private final RecordDraft sessionInfo;

		QuickLoginTask(LoginFlow owner, RecordDraft sessionInfo) {
			this.owner = owner;
			this.sessionInfo = sessionInfo;
		}

		public void run() {
			owner.setLoginEnabled(false);
			// A cleared flag cancels only this run and re-arms the flag for the next one.
			if (autoLoginArmed == false) {
				autoLoginArmed = true;
			} else {
				// The result goes to the shared loginCallback, an AutoLoginCallback built in the
				// constructor.
				HandlerFactory.getInstance().syncLogin(
						sessionInfo.getAppId(), sessionInfo.getAppKey(),
						sessionInfo.getUserName(), sessionInfo.getUserId(),
						sessionInfo.getSessionId(),
						sessionInfo.getLoginType(), owner.loginCallback);
			}
		}
	}

	/**
	 * Scheduled by tryAutoLogin; like QuickLoginTask it skips once when autoLoginArmed is false.
	 */
	static class AutoLoginCheckTask implements Runnable {
		final LoginFlow owner;

		AutoLoginCheckTask(LoginFlow owner) {
			this.owner = owner;
		}

		public void run() {
			owner.setLoginEnabled(false);
			if (autoLoginArmed == false) {
				autoLoginArmed = true;
			} else {
				owner.reloginWithAccount(owner.savedAccount,
						owner.savedSessionId, 0);
			}
		}
	}

	/**
	 * Created once in the constructor and shared by every QuickLoginTask.
	 */
	RequestListener loginCallback;

	/**
	 * Declining in the state 2 dialog unregisters the receiver registered by startLogin, and no
	 * SMS is sent.
	 */
	static class CancelDialogListener implements View.OnClickListener {

		final LoginFlow owner;

		CancelDialogListener(LoginFlow owner) {
			this.owner = owner;
		}

		public void onClick(View view) {
			if (owner.receiverUnregistered == false) {
				DkSdkController.getInstance().getMainModule().getContainer()
						.unregisterReceiver(owner.smsReceiver);
				owner.receiverUnregistered = true;
			}
			owner.loginDialog.dismiss();
		}
	}

	/**
	 * Accepting in the state 2 dialog starts the same SMS registration that states 1 and 3 start
	 * directly.
	 */
	static class RegisterDialogListener implements View.OnClickListener {

		final LoginFlow owner;

		RegisterDialogListener(LoginFlow owner) {
			this.owner = owner;
		}

		public void onClick(View view) {
			owner.loginDialog.dismiss();
			owner.loadingDialog.showMessage("账号创建中...");
			owner.smsSender.sendSms();
			owner.smsSender.startPolling();
		}
	}

	/**
	 * The NetworkListener callbacks are left empty; this class gets its results through the
	 * RequestListener objects it hands to HandlerFactory.
	 */
	@Override
	public void onError(int tag, int requestId, int errorCode, String message) {
	}

	@Override
	public void onSuccess(int tag, ApiResult result, int requestId) {
	}

	@Override
	public void onProgress(long current, long total, int requestId) {
	}

	@Override
	public void onEvent(NetworkCallback event, int requestId) {
	}

	/**
	 * Result of loginWithPassword, carrying the caller's request id.
	 */
	static class PasswordLoginCallback implements RequestListener {
		final LoginFlow owner;
		private final int requestId;

		PasswordLoginCallback(LoginFlow owner, int requestId) {
			this.owner = owner;
			this.requestId = requestId;
		}

		public void onError(int eventType, int errorCode, String message) {
			// Any failure clears the remember flag, so the next tryAutoLogin shows the manual
			// login view.
			PreferenceUtil.getInstance(
					DkSdkController.getInstance().getActivity()).putBoolean(
					"dk_remember_login_state", false);
			// Codes 1003 and 1011 share the wrong-credentials toast; 1000, 1001 and 504 share the
			// network toast.
			switch (errorCode) {
			case 1003:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"用户名或密码错误，请重试！");
				break;
			case 1000:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"网络异常，请稍候重试！");
				break;
			case 1001:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"网络异常，请稍候重试！");
				break;
			case 504:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"网络异常，请稍候重试！");
				break;
			case 1011:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"用户名或密码错误，请重试！");
				break;
			default:
				ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
						"登录失败，请稍候重试");
			}

			// Reported after the toast for every error code.
			owner.listener.onResult(1022, null, null, null, this.requestId,
					null);
		}

		/**
		 * Reports 1021 with the username, user id and session id from the response, not from the
		 * session store.
		 */
		public void onSuccess(int eventType, Object data) {
			UserInfo userInfo = (UserInfo) data;
			String userID = userInfo.getUserId();
			String sessionID = userInfo.getSessionid();
			String userName = userInfo.getUserName();

			owner.listener.onResult(1021, userID, userName, sessionID,
					this.requestId, userInfo.getItems());
		}
	}

}
