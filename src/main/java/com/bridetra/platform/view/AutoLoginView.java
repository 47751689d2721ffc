package com.bridetra.platform.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.login.LoginFlow;
import com.bridetra.platform.model.LoginInfo2;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

/**
 * 自动登录界面(VT_AuToLoginView): 显示正在登录的账号. LoginFlow在延时登录开始时
 * 通过loginButton禁用按钮; 在此之前按钮可切换账号: 取消这次自动登录, 转到账号登录界面.
 */
public class AutoLoginView extends BaseView {

    /**
     * Static, so LoginFlow can reach it. It is replaced each time setData inflates a new layout.
     */
    public static Button loginButton;

    public AutoLoginView(Context context) {
        super(context);
    }

    @Override
    public void handleEvent(EventType eventType, Object data) {
    }

    /**
     * data为LoginInfo2(账号名与登录类型)
     */
    @Override
    public void setData(Object data) {
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(
                ResourceUtil.getLayoutId(context, "dk_user_auto_login_dialog_progress"), null);
        loginButton = (Button) findView(ResourceUtil.getViewId(context, "dk_user_auto_login_btn"));
        loginButton.setOnClickListener(this);
        // Without data the name keeps the layout's default text.
        if (data != null) {
            TextView nameView = (TextView) findView(ResourceUtil.getViewId(context, "dk_user_auto_login_name"));
            nameView.setText(((LoginInfo2) data).getUsername());
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared before switching views, so the pending automatic login does not go
        // on.
        LoginFlow.autoLoginArmed = false;
        DkSdkController.getInstance().getMainModule().getContainer()
                .dispatchEvent(viewType, EventType.ET_GOLoginView, null, getHashCode());
    }

    @Override
    protected void setViewType() {
        viewType = ViewType.VT_AuToLoginView;
    }
}
