package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.model.GameAccount;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

/**
 * 第三方(百度)账号登录界面(VT_BaiDuLoginView): 账号+密码 -> ET_DOBdLoginAciton.
 */
public class BaiduLoginView extends BaseAccountView {

	private EditText accountEdit;
	private EditText passwordEdit;

	public BaiduLoginView(Context context) {
		super(context);
	}

	@Override
	public void handleEvent(EventType eventType, Object data) {
		if (eventType == EventType.ET_LoginSucess) {
			DkSdkController.getInstance().getMainModule().getContainer().finish();
		} else if (eventType == EventType.ET_LoginFailed) {
			// Only the password is cleared. The account name stays for another try.
			passwordEdit.setText("");
		}
	}

	@Override
	public void setData(Object data) {
		contentView = (ViewGroup) View.inflate(context,
				ResourceUtil.getLayoutId(context, "dk_login_baidu"), null);
		accountEdit = (EditText) findView(getResourceId("dk_account_input_edit_login_baidu"));
		passwordEdit = (EditText) findView(getResourceId("dk_pwd_input_edit_login_baidu"));
		findView(getResourceId("dk_login_bd")).setOnClickListener(this);
		findView(getResourceId("dk_return")).setOnClickListener(this);
	}

	@Override
	protected void setViewType() {
		viewType = ViewType.VT_BaiDuLoginView;
	}

	@Override
	public void onClick(View v) {
		// Only dk_return and dk_login_bd have this listener, so any other click is a login.
		if (v.getId() == getResourceId("dk_return")) {
			goBack();
			return;
		}
		// Both fields are trimmed, so leading and trailing spaces never reach the request.
		String name = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		// Empty input shows a toast and sends nothing.
		if (name.length() == 0 || password.length() == 0) {
			ToastUtil.showToast(context, getResString("dk_user_loginbaidu_namepwd_null"));
			return;
		}
		GameAccount account = new GameAccount();
		account.setKind(0);
		account.setName(name);
		// The password is carried in the account's extra field.
		account.setExtra(password);
		send(EventType.ET_DOBdLoginAciton, account);
	}
}
