package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

/**
 * 找回密码界面(VT_UserFindPwdView): 输入账号查询找回方式, 结果(AccountInfo)转到提示界面.
 */
public class FindPwdView extends BaseAccountView {

	private EditText accountEdit;

	public FindPwdView(Context context) {
		super(context);
	}

	/**
	 * 向手机号发送验证码(绑定手机时用)
	 */
	public static void requestVerifyCode(String phoneNumber, RequestListener listener) {
		HandlerFactory.getInstance().newFetchVerifyCode(phoneNumber, listener);
	}

	@Override
	public void handleEvent(EventType eventType, Object data) {
		// The lookup result (AccountInfo) is passed on through send to open the hint view.
		if (eventType == EventType.ET_GOFindHint) {
			send(EventType.ET_GOFindHint, data);
		}
	}

	/**
	 * data为登录界面已输入的账号
	 */
	@Override
	public void setData(Object data) {
		contentView = (ViewGroup) View.inflate(context,
				ResourceUtil.getLayoutId(context, "dk_user_find_pwd"), null);
		accountEdit = (EditText) findView(getResourceId("dk_account_input_edit"));
		// Null leaves the field empty. Any other value must be a String.
		if (data != null) {
			accountEdit.setText((String) data);
		}
		// This layout is shared with FindPwdHintView. The hint message is hidden here.
		findView(getResourceId("dk_find_psw_by_msg")).setVisibility(View.GONE);
		findView(getResourceId("dk_btn_commit")).setOnClickListener(this);
		findView(getResourceId("dk_return")).setOnClickListener(this);
	}

	@Override
	protected void setViewType() {
		viewType = ViewType.VT_UserFindPwdView;
	}

	@Override
	public void onClick(View v) {
		// Return is checked first. The only other registered button is commit.
		if (v.getId() == getResourceId("dk_return")) {
			goBack();
			return;
		}
		// The name is trimmed, and it is sent only if it passes validateUsername.
		String name = accountEdit.getText().toString().trim();
		if (validateUsername(name, getResString("dk_username_null"))) {
			send(EventType.ET_DOFindPsw, name);
		}
	}
}
