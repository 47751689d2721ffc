/*
 * Registers a new account from a RegisterInfo's user name and password through the shared
 * ActionHandler. Every error shows a toast chosen by error code and then reports 2002 with no user
 * data. Success marks the login state as remembered and reports 2001 with the returned user's id,
 * name, session id and items. It then records a registration statistics event tagged with the
 * stored app id.
 */
package com.bridetra.platform.login;

import com.baidu.mobstat.StatService;
import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.model.RegisterInfo;
import com.bridetra.platform.account.ActionHandler;
import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.user.UserInfo;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.ToastUtil;

public class RegisterAction {
    private ActionHandler requestManager;
	ResultCallback callback;
	private String userName; 
	private String password;
	public void register(RegisterInfo info , ResultCallback listener,final int requestCode)
	{
		callback = listener;
		requestManager = HandlerFactory.getInstance();
		userName = info.getUserName();
		password = info.getPassword();
		RequestListener requestListener = new RequestListener()
	      {
	        public void onError(int requestId, int errorCode, String errorString)
	        {
			// The switch only picks the toast text; the 2002 report after it runs for every code.
			switch (errorCode) {
			case 504:
				ToastUtil.showToast(
						DkSdkController.getInstance().getActivity(), 
						"网络超时"
		        );

				break;
			case 1001:
	            ToastUtil.showToast(
	            		DkSdkController.getInstance().getActivity(), 
	            		"网络异常，请稍候重试！"
	            );
	            break;
	        case  1017:
	            ToastUtil.showToast(
	            		DkSdkController.getInstance().getActivity(), 
	            		"数据解析异常"
	            );
	            break;
	        case 1010: //用户名已被注册
	        	ToastUtil.showToast(DkSdkController.getInstance().getActivity(), "用户名已被注册！");
	        	break;	
	        default:
		        ToastUtil.showToast(
		        		DkSdkController.getInstance().getActivity(), 
		        		"网络异常，请稍候重试！"
		        );
		        break;	
			}
			
				callback.onResult(2002, null, null, null, requestCode, null);
	        }
	
	        public void onSuccess(int requestId, Object response)
	        {
	          UserInfo info = (UserInfo)response;
	          // Set before the callback runs, so anything the callback triggers already sees the
	          // remembered login state.
	          PreferenceUtil.getInstance(DkSdkController.getInstance().getActivity()).putBoolean("dk_remember_login_state", true);
	
	          callback.onResult(2001, info.getUserId(), info.getUserName(), info.getSessionid(), requestCode, info.getItems());
	          // Runs after the callback returns, so an exception thrown by the caller's handler
	          // skips this event.
	          StatService.onEvent(DkSdkController.getInstance().getMainModule().getContext(), "cp_regist_statistic",
	        			PreferenceUtil.getInstance(DkSdkController.getInstance().getMainModule().getContext()).getString("mAppid"), 1);
	        }
	      };
	      requestManager.registerWithoutUserId(requestListener, userName, password );
		
	}

}
