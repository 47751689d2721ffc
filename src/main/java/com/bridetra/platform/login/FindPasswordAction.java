/*
 * Asks the server how a user can recover a password and turns the answer into a navigation event
 * for the main module rather than a ResultCallback result. A status of 1 sends the returned
 * account name as a type 1 hint. Status 2 and any error code not listed send a type 2 hint with a
 * fixed number string. Network errors and an unknown user name show a toast and raise the
 * find-password-failed event, and every event carries the caller's requestCode.
 */
package com.bridetra.platform.login;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.model.AccountInfo;
import com.bridetra.platform.result.LoginInfoResult;
import com.bridetra.platform.account.ActionHandler;
import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view2.EventType;

public class FindPasswordAction {
	private ResultCallback callback;
	private ActionHandler requestManager;
	private String userName;
	/**
	 * A single AccountInfo reused by every call on this instance, so each event receives the same
	 * object with its type and name overwritten.
	 */
	AccountInfo hint = new AccountInfo();
	public void findPassword(final String userName , ResultCallback listener , final int requestCode)
	{
		callback = listener;
		requestManager = HandlerFactory.getInstance();
		this.userName = userName;
		requestManager.forgetPassword(new RequestListener() {
			
			public void onSuccess(int requestId, Object response) {
				
				LoginInfoResult result = (LoginInfoResult) response;
				int status = result.getStatus();
				String accountName = result.getAccountName();
				if(status == 1)
				{
					hint.setAccountType(1);
					hint.setAccountName(accountName);
					DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_GOFindHint, hint, requestCode);
				}else if(status == 2)
				{
					hint.setAccountType(2);
					hint.setAccountName("400-555-0100");
					DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_GOFindHint, hint, requestCode);
				}
			}
			
			public void onError(int requestId, int errorCode, String errorString) {
				
				// 504, 1000 and 1001 show the same network toast, and 1011 says the user name does
				// not exist; all four raise ET_FindPwdFaild with no payload.
				switch (errorCode) {
				
				case 1001:
					ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
							"网络异常，请稍候重试！");
					DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_FindPwdFaild, null, requestCode);
					break;
				case 1000:
					ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
							"网络异常，请稍候重试！");
					DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_FindPwdFaild, null, requestCode);
					break;
				case 1011:
					ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
							"用户名不存在,请重新输入！");
					DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_FindPwdFaild, null, requestCode);
					break;
				case 504:
					ToastUtil.showToast(DkSdkController.getInstance().getActivity(),
							"网络异常，请稍候重试！");
					DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_FindPwdFaild, null, requestCode);
					break;
				default:
					hint.setAccountType(2);
					hint.setAccountName("400-555-0100");
					DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_GOFindHint, hint, requestCode);
					break;
				}
				
				
			}
		}, userName);
	}

}
