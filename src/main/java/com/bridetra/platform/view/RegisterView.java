package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bridetra.platform.model.RegisterInfo;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

/**
 * 账号注册界面(VT_UserRegistView): 用户名+密码, 须同意注册协议(VT_RegLicence); 注册成功后转到绑定手机.
 */
public class RegisterView extends BaseAccountView {

	private EditText accountEdit;
	private EditText passwordEdit;
	private CheckBox licenceCheck;

	public RegisterView(Context context) {
		super(context);
	}

	@Override
	public void handleEvent(EventType eventType, Object data) {
		// After a successful registration, the result is passed on to open the bind-phone view.
		if (eventType == EventType.ET_GORegBindPhone) {
			send(EventType.ET_GORegBindPhone, data);
		}
	}

	@Override
	public void setData(Object data) {
		contentView = (ViewGroup) View.inflate(context,
				ResourceUtil.getLayoutId(context, "dk_user_register"), null);
		accountEdit = (EditText) findView(getResourceId("dk_account_input_edit_register"));
		passwordEdit = (EditText) findView(getResourceId("dk_pwd_input_edit_register"));
		licenceCheck = (CheckBox) findView(getResourceId("dk_user_checkbox_register"));
		findView(getResourceId("dk_btn_agreement_licence")).setOnClickListener(this);
		findView(getResourceId("dk_btn_register_comm")).setOnClickListener(this);
		findView(getResourceId("dk_return")).setOnClickListener(this);
	}

	@Override
	protected void setViewType() {
		viewType = ViewType.VT_UserRegistView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == getResourceId("dk_btn_agreement_licence")) {
			// Opens the licence view, which returns here.
			send(EventType.ET_GORegLicence, null);
		} else if (id == getResourceId("dk_return")) {
			goBack();
		} else if (id == getResourceId("dk_btn_register_comm")) {
			// Both fields are trimmed, so leading and trailing spaces in the password are dropped.
			String name = accountEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			// The agreement is checked first. If it is not ticked, only a toast shows and no field
			// is validated.
			if (!licenceCheck.isChecked()) {
				ToastUtil.showToast(context, getResString("dk_register_agreement_hint"));
			} else if (validateUsername(name, getResString("dk_username_null")) && validatePassword(password)) {
				RegisterInfo info = new RegisterInfo();
				info.setUserName(name);
				info.setPassword(password);
				send(EventType.ET_DOUserRegisterAction, info);
			}
		}
	}
}
