package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

/**
 * 注册协议界面(VT_RegLicence): 显示协议全文, 返回注册界面.
 */
public class LicenceView extends BaseAccountView {

	public LicenceView(Context context) {
		super(context);
	}

	@Override
	public void handleEvent(EventType eventType, Object data) {
	}

	@Override
	public void setData(Object data) {
		contentView = (ViewGroup) View.inflate(context,
				ResourceUtil.getLayoutId(context, "dk_register_agreement_document"), null);
		// Return is the only registered button.
		findView(getResourceId("dk_return")).setOnClickListener(this);
	}

	@Override
	protected void setViewType() {
		viewType = ViewType.VT_RegLicence;
	}

	@Override
	public void onClick(View v) {
		// Any click returns to the register view.
		goBack();
	}
}
