/*
 * Provides the shared base for account screens: it validates username and password input, looks up
 * the title bar and customer-service views from the inflated layout by resource name, and hands
 * user actions to the SDK container. Subclasses must inflate contentView before calling
 * initTitleViews or initCustomerService, since both read views from it. send tags each event with
 * this view's type and hash code.
 */
package com.bridetra.platform.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view2.EventType;

import java.util.regex.Pattern;

public class BaseAccountView extends BaseView {
	protected FrameLayout headLayout;
	protected ImageView closeButton;
	protected View closeContainer;
	protected TextView titleText;
	private LinearLayout bottomLayout;
	private TextView customerServiceText;
	
	public BaseAccountView(Context context) {
		super(context);
	}
	
	@Override
	public void handleEvent(EventType eventType, Object data) {
	}

	@Override
	public void setData(Object data) {
	}
	/**
	 * Accepts only 4 to 14 ASCII letters or digits after trimming and removing inner spaces, e.g.
	 * " ab 12 " becomes "ab12" and passes. Empty input shows the caller's prompt; any other
	 * rejection shows the dk_username_error string.
	 */
	protected boolean validateUsername(String text,String prompt) {
		text = text.trim();
		if (text != null && !"".equals(text)) {
			text = text.replaceAll(" ", "");
			Pattern p = Pattern.compile("([a-z]|[A-Z]|[0-9])+");
			if (p.matcher(text).matches() && text.length() >= 4 && text.length() <= 14) {
				return true;
			} else {
				ToastUtil.showToast(context,context.getResources()
						.getString(ResourceUtil.getStringId(context, "dk_username_error")));
				return false;
			}
		} else {
			ToastUtil.showToast(context, prompt);
		}
		return false;
	}

	@Override
	protected void setViewType() {
	}

	/**
	 * Same rule as validateUsername but for 6 to 16 characters, e.g. "abc12" fails on length and
	 * shows dk_pwd_error. Empty input shows dk_password_null instead.
	 */
	protected boolean validatePassword(String text) {
		text = text.trim();
		if (text != null && !"".equals(text)) {
			text = text.replaceAll(" ", "");
			Pattern p = Pattern.compile("([a-z]|[A-Z]|[0-9])+");
			if (p.matcher(text).matches() && text.length() >= 6	&& text.length() <= 16) {
				return true;
			} else {
				ToastUtil.showToast(context, context.getResources()
						.getString(ResourceUtil.getStringId(context, "dk_pwd_error")));
			}
		} else {
			ToastUtil.showToast(context, context.getResources()
					.getString(ResourceUtil.getStringId(context, "dk_password_null")));
		}
		return false;
	}

	protected int getResourceId(String name) {
		return ResourceUtil.getViewId(context, name);
	}

	protected void bindListeners() {
	}
	
	/**
	 * Needs contentView already inflated. Tapping the customer-service text starts a call intent
	 * to the fixed number.
	 */
	protected void initCustomerService() {
		bottomLayout = (LinearLayout)contentView.findViewById(ResourceUtil.getViewId(context, "dk_custom_bottom"));
		customerServiceText = (TextView)findView(ResourceUtil.getViewId(context, "dk_customer_service"));
		customerServiceText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("tel:4000-000-000");   
		        Intent intent = new Intent(Intent.ACTION_CALL,uri);
		        context.startActivity(intent);
			}
		});
	}

	/**
	 * Must run after contentView is set. titleText is searched inside headLayout, so
	 * dk_titlebar_text must sit under dk_head.
	 */
	protected void initTitleViews() {
		closeButton = (ImageView) findView(getResourceId("dk_close"));
		closeButton.setBackgroundResource(ResourceUtil.getDrawableId(context,"dk_payment_btn_close_selector_2"));
		closeContainer = findView(getResourceId("dk_close_container"));
		headLayout = (FrameLayout) findView(getResourceId("dk_head"));
		titleText = (TextView) headLayout.findViewById(getResourceId("dk_titlebar_text"));
	}

	/**
	 * 界面的动作交给容器, 结果事件回到本界面
	 */
	protected void send(EventType event, Object data) {
		DkSdkController.getInstance().getMainModule().getContainer()
				.dispatchEvent(viewType, event, data, getHashCode());
	}

	protected void goBack() {
		DkSdkController.getInstance().getMainModule().getContainer().goBack();
	}
}
