/*
 * Logs in with a GameAccount and reports the outcome through a ResultCallback. startLogin keeps
 * the callback in a field and, only for account kind 0, calls requestLogin. requestLogin sends the
 * name, with the account's extra value as the password, through the handler's autoLogin. Success
 * reports 1021 with the user's id and name, the stored session id and the result's items; failures
 * show a toast and report 1022 or 1004.
 */
package com.bridetra.platform.login;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.model.GameAccount;
import com.bridetra.platform.result.SessionInfoResult;
import com.bridetra.platform.account.ActionHandler;
import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;

public class LoginAction {
	@SuppressWarnings("unused")
	private ActionHandler requestManager;
	ResultCallback callback;
	
	public void startLogin(GameAccount account , ResultCallback listener,final int requestCode)
	{
		requestManager = HandlerFactory.getInstance();
		callback = listener;
		final String name = account.getName();
		String pwd = account.getExtra();
		final int kind = account.getKind();
		
		// Any kind other than 0 returns without sending a request, so the callback is never called
		// for it.
		switch (kind) {
		case 0:
			requestLogin(name, pwd,requestCode);
			break;

		default:
			break;
		}
		
	}
	
	public void requestLogin(String name , String pwd,final int requestCode)
	{
		HandlerFactory.getInstance().autoLogin(new RequestListener() {
			public void onError(int requestId, int errorCode, String errorString) {
				
				// 504, 1000, 1001 and unlisted codes all report 1022, each with its own toast;
				// only 1004 is passed through, shown with the dk_need_relogin message.
				switch (errorCode) {
				    case 504:
						ToastUtil.showToast(
                               DkSdkController.getInstance().getActivity(), 
                               "网络请求超时，请稍候重试！"
                				);
						callback.onResult(1022, null, null, null, requestCode,
								null);
						break;
					case 1000:
						ToastUtil.showToast(
								DkSdkController.getInstance().getActivity(),
								"服务异常，请稍候重试！");
						callback.onResult(1022, null, null, null, requestCode,
								null);
						break;
					case 1001:
						ToastUtil.showToast(
								DkSdkController.getInstance().getActivity(),
								"网络异常，请稍候重试！");
						callback.onResult(1022, null, null, null, requestCode,
								null);
						break;
					case 1004:
						ToastUtil.showToast(DkSdkController.getInstance().getActivity(), 
								DkSdkController.getInstance().getActivity()
								.getString(ResourceUtil.getStringId(DkSdkController.getInstance().getActivity(), 
								"dk_need_relogin")));
						callback.onResult(1004, null, null, null, requestCode,
								null);
						break;
					default:
						ToastUtil.showToast(
								DkSdkController.getInstance().getActivity(),
								DkSdkController.getInstance().getActivity()
										.getString(
												ResourceUtil.getStringId(
														DkSdkController
																.getInstance()
																.getActivity(),
														"dk_net_error")));
						callback.onResult(1022, null, null, null, requestCode,
								null);
						break;
				}
				
			}
			
			public void onSuccess(int requestId, Object response) {
				SessionInfoResult result = (SessionInfoResult) response;
				String userId = result.getUserId();
				// The session id is read from the session store rather than from the response, so
				// it is whatever the store holds when this runs.
				String sessionId = DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId();
				String userName = result.getUserName();
				
				callback.onResult(1021, userId, userName, sessionId, requestCode,result.getItems());
			};
		}, name, pwd);
	}
	

}
