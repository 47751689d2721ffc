/*
 * Logs in with a name and password, optionally showing a loading dialog, and maps the handler's
 * answer to LoginCallback result codes. Success reports 1021 with the returned user's id, name,
 * session id and items. Any error clears the remembered login state and reports one of 1101 to
 * 1105 with no user data.
 */
package com.bridetra.platform.login;

import android.content.Context;

import com.bridetra.platform.widget.LoadingDialog;
import com.bridetra.platform.account.ActionHandler;
import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.user.UserInfo;
import com.bridetra.platform.util.PreferenceUtil;

public class UserLogin {
	LoadingDialog progressDialog;
	public void login(final Context context , String name , String pwd ,final LoginCallback callback,final boolean showProgress)
	{
		// The dialog is built on every call but shown and dismissed only when showProgress is
		// true.
		progressDialog = new LoadingDialog(context);
		if(showProgress){
			progressDialog.showMessage("正在登录...");
		}
		RequestListener requestListener = new RequestListener()
	      {
	        public void onError(int requestId, int errorCode, String errorString)
	        {
	          if (showProgress) {
	            UserLogin.this.progressDialog.dismiss();
	          }
	          PreferenceUtil.getInstance(context).putBoolean("dk_remember_login_state", false);
	          // Codes map as 504 to 1103, 1000 to 1104, 1001 to 1102, 1003 or 1011 to 1101, and
	          // anything else to 1105.
	          switch (errorCode)
	          {
	          
	          case 504:
	        	  callback.onComplete(1103, null,null,null,null);
	        	  break;
	        	  
	          case 1000:
	        	  callback.onComplete(1104, null,null,null,null);
	        	  break;
	          
	          case 1001:
	        	  callback.onComplete(1102, null,null,null,null);
	        	  break;
	          
	          case 1003:
	          case 1011:
	            callback.onComplete(1101, null,null,null,null);
	            break;
	          
	          default:
	        	  callback.onComplete(1105, null,null,null,null);
	        	  break;
	          }
	        
	        }

	        public void onSuccess(int requestId, Object response)
	        {
	          if (showProgress) {
	            UserLogin.this.progressDialog.dismiss();
	          }
	          UserInfo info = (UserInfo)response;
	          callback.onComplete(1021, info.getUserId(), info.getUserName(), info.getSessionid(), info.getItems());
	        }
	      };
	      ActionHandler actionHandler = HandlerFactory.getInstance();
	      actionHandler.login(requestListener, name, pwd, 1, "", "", "" , "");
	
		
	}

}
