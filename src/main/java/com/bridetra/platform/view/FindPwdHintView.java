package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridetra.platform.model.AccountInfo;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

/**
 * 找回密码提示界面(VT_UserFindPsdHintView): 类型1提示已绑定的手机号, 类型2提示客服电话.
 */
public class FindPwdHintView extends BaseAccountView {

	public FindPwdHintView(Context context) {
		super(context);
	}

	@Override
	public void handleEvent(EventType eventType, Object data) {
	}

	@Override
	public void setData(Object data) {
		contentView = (ViewGroup) View.inflate(context,
				ResourceUtil.getLayoutId(context, "dk_user_find_pwd"), null);
		// Shares its layout with FindPwdView. Here the input section is hidden and only the
		// message is shown.
		findView(getResourceId("dk_layout_info")).setVisibility(View.GONE);
		AccountInfo hint = (AccountInfo) data;
		// accountType 1 picks the bound-phone message. Every other value picks the no-bind
		// message. accountName fills the template's format slot.
		String text = getResString(hint.getAccountType() == 1 ? "dk_userlogin_forgetpwd_confirm"
				: "dk_userlogin_forgetpwd_confirm_nobind");
		((TextView) findView(getResourceId("dk_find_psw_by_msg"))).setText(String.format(text, hint.getAccountName()));
		findView(getResourceId("dk_return")).setOnClickListener(this);
	}

	@Override
	protected void setViewType() {
		viewType = ViewType.VT_UserFindPsdHintView;
	}

	@Override
	public void onClick(View v) {
		// Return is the only registered button, so any click goes back.
		goBack();
	}
}
