package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.model.GameAccount;
import com.bridetra.platform.model.Profile;
import com.bridetra.platform.session.SessionStore;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

import java.util.List;

/**
 * 账号登录界面(VT_UserLoginView): 账号+密码登录, 可从记住的账号中选择(选中后不输密码则用其会话登录),
 * 以及注册、找回密码、手机一键注册、第三方账号登录的入口.
 */
public class UserLoginView extends BaseAccountView {

	private EditText accountEdit;
	private EditText passwordEdit;
	private LinearLayout historyLayout;
	private Profile chosenAccount;

	public UserLoginView(Context context) {
		super(context);
	}

	@Override
	public void handleEvent(EventType eventType, Object data) {
		if (eventType == EventType.ET_LoginSucess) {
			// A successful login closes the container.
			DkSdkController.getInstance().getMainModule().getContainer().finish();
		} else if (eventType == EventType.ET_LoginFailed || eventType == EventType.ET_NeedLogin) {
			// After a failure, the chosen account and password are cleared. The next attempt
			// therefore needs a password unless an account is chosen again.
			chosenAccount = null;
			passwordEdit.setText("");
		}
	}

	@Override
	public void setData(Object data) {
		contentView = (ViewGroup) View.inflate(context,
				ResourceUtil.getLayoutId(context, "dk_user_login_bridetra"), null);
		accountEdit = (EditText) findView(getResourceId("dk_account_input_edit"));
		passwordEdit = (EditText) findView(getResourceId("dk_pwd_input_edit"));
		historyLayout = (LinearLayout) findView(getResourceId("dk_layout_history_account"));
		// Every id here is handled by onClick. History rows reach onClick through their String
		// tag.
		String[] buttons = { "dk_btn_login", "dk_btn_register", "dk_btn_forgot_pwd",
				"dk_btn_register_phone", "dk_login_thirdparty_baidu", "dk_account_pop_fold_unfold" };
		for (String name : buttons) {
			findView(getResourceId(name)).setOnClickListener(this);
		}
		// Prefills the last used account, so an empty password can log in with its stored session.
		String lastName = getSessionStore().getLastUsername();
		if (lastName != null) {
			choose(lastName);
		}
	}

	@Override
	protected void setViewType() {
		viewType = ViewType.VT_UserLoginView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == getResourceId("dk_btn_login")) {
			login();
		} else if (id == getResourceId("dk_btn_register")) {
			send(EventType.ET_GoUserRegistUI, null);
		} else if (id == getResourceId("dk_btn_forgot_pwd")) {
			send(EventType.ET_GOForgetPsw, accountEdit.getText().toString().trim());
		} else if (id == getResourceId("dk_btn_register_phone")) {
			send(EventType.ET_PhoneRegister, null);
		} else if (id == getResourceId("dk_login_thirdparty_baidu")) {
			send(EventType.ET_GoBaiDuLoginView, null);
		} else if (id == getResourceId("dk_account_pop_fold_unfold")) {
			showHistory();
		} else if (v.getTag() instanceof String) {
			choose((String) v.getTag());
			historyLayout.setVisibility(View.GONE);
		}
	}

	/** 记住的账号逐行列出, 点一行即选中该账号 */
	private void showHistory() {
		// Rows are rebuilt on every toggle, so they follow the current login records.
		historyLayout.removeAllViews();
		List names = getSessionStore().getLoginRecords();
		for (Object name : names) {
			TextView row = new TextView(context);
			row.setText((String) name);
			row.setTag(name);
			// These values are raw pixels, not dp.
			row.setPadding(16, 12, 16, 12);
			row.setOnClickListener(this);
			historyLayout.addView(row);
		}
		// Toggles the list. An empty record list always keeps it hidden.
		historyLayout.setVisibility(names.isEmpty() || historyLayout.getVisibility() == View.VISIBLE
				? View.GONE : View.VISIBLE);
	}

	private void choose(String name) {
		// The profile may be absent. login checks chosenAccount for null.
		chosenAccount = getSessionStore().getProfile(name);
		accountEdit.setText(name);
		// Clearing the password lets the next login use the stored session.
		passwordEdit.setText("");
	}

	/** 选中记住的账号且未输入密码时用其会话登录(kind 0), 否则用账号和密码登录(kind 1) */
	private void login() {
		String name = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		GameAccount account = new GameAccount();
		account.setName(name);
		// Session login happens only if the trimmed name still equals the chosen name, the
		// password is empty, and a session id exists. Example: choosing "abc" and then typing
		// "abd" falls back to password login.
		if (chosenAccount != null && name.equals(chosenAccount.getUserName()) && password.length() == 0
				&& chosenAccount.getSessionId() != null) {
			account.setKind(0);
			account.setExtra(chosenAccount.getSessionId());
		} else if (validateUsername(name, getResString("dk_user_login_name_null")) && validatePassword(password)) {
			account.setKind(1);
			account.setExtra(password);
		} else {
			// With invalid input nothing is sent.
			return;
		}
		send(EventType.ET_DoUserLoginAction, account);
	}

	private static SessionStore getSessionStore() {
		return DkSdkController.getInstance().getMainModule().getSessionStore();
	}
}
