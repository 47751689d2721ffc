/*
 * Binds a phone number to an account. startBindPhone reads the number, code, code time, user id
 * and name from the params and sends them through the shared ActionHandler. On success the
 * listener clears the saved verify-code entries, stores a UserInfo with the id and number, and
 * reports 2003 with the current session id. On failure it shows a toast and, for most codes,
 * reports a result code to the caller. The callback and handler are kept in fields, so the
 * anonymous listener reads whichever callback the latest call set.
 */
package com.bridetra.platform.login;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.model.BindPhoneParams;
import com.bridetra.platform.account.ActionHandler;
import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.user.UserInfo;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;

public class BindPhoneAction {
	/**
	 * Set on each startBindPhone call and read only when the request answers, so if a second call
	 * is made before the first answers, both answers go to the second listener.
	 */
	ResultCallback callback;
	ActionHandler requestManager;
	
	public void startBindPhone(BindPhoneParams params ,ResultCallback listener,final int requestCode)
	{
		callback = listener;
		requestManager = HandlerFactory.getInstance();
		final String phoneNumber = params.getPhoneNumber();
		String verifyCode = params.getVerifyCode();
		String verifyCodeTime = params.getVerifyCodeTime();
		final String userId = params.getUserId();
		final String userName = params.getUserName();
		
		// userName is not sent; it is captured only to be passed back in the success result.
		requestManager.bindPhone(phoneNumber, verifyCode, verifyCodeTime, new RequestListener() {
			
			@Override
			public void onSuccess(int requestId, Object response) {
				
				//清空验证码记录
				PreferenceUtil.getInstance(DkSdkController.getInstance().getActivity()).remove("dk_bind_phone_verifycode");
				// The saved send time and number go with any code an earlier version saved, so a
				// finished bind leaves none of them behind.
				PreferenceUtil.getInstance(DkSdkController.getInstance().getActivity()).remove("dk_bind_phone_verifycode_last_accesstime");
				PreferenceUtil.getInstance(DkSdkController.getInstance().getActivity()).remove("dk_bind_phone_verifycode_phone_number");
				
				UserInfo userInfo = new UserInfo();
				userInfo.setUserId(userId);
				userInfo.setPhoneNumber(phoneNumber);
				// The UserInfo handed to saveUserInfo holds just the user id and the newly bound
				// number.
				requestManager.saveUserInfo(userInfo);
				
				// The session id comes from the session store, not from the response, which this
				// listener never reads.
				String sessionId = DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId();
				ToastUtil.showToast(
						DkSdkController.getInstance().getActivity(),
						DkSdkController.getInstance().getActivity()
						.getString
						    (ResourceUtil
						.getStringId(
								DkSdkController.getInstance().getActivity()
								,"dk_bind_success")));
				callback.onResult(2003, userId, userName, sessionId, requestCode, null);
			}
			
			@Override
			public void onError(int requestId, int errorCode, String errorString) {
				
				// 1008 and 1012 are passed to the caller as they are, while 1017 and any code not
				// listed become 2004.
				switch (errorCode) {
					case 504:
					case 1000:
		            case 1001: 
						ToastUtil.showToast(DkSdkController.getInstance().getActivity(),"网络异常，请稍候重试!");
						break;
					case  1017:
			            ToastUtil.showToast(DkSdkController.getInstance().getActivity(),"数据解析异常，请稍候重试!");
			            callback.onResult(2004, null, null, null , requestCode  , null);
						break;
					case 1008: //手机验证码过期
						ToastUtil.showToast(DkSdkController.getInstance().getActivity(),"手机验证码已过期!");
						callback.onResult(1008, null, null, null , requestCode  , null);
						break;
					case 1012: //手机号已经绑定
						ToastUtil.showToast(
								DkSdkController.getInstance().getActivity(),
								DkSdkController
								.getInstance()
								.getActivity()
								.getResources()
								.getString(
										ResourceUtil
										.getStringId(DkSdkController
												.getInstance()
												.getActivity(),
												"dk_phonenum_had_bind")));
						callback.onResult(1012, null, null, null , requestCode  , null);
						break;
					
					// 其它情况
					default:
			            ToastUtil.showToast(DkSdkController.getInstance().getActivity(),"手机绑定失败，请稍候重试!");
			            callback.onResult(2004, null, null, null , requestCode  , null);
						break;
				}
			}
		});
	}

}
