package com.bridetra.platform.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.login.LoginManager;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.view.AccountManagerView;
import com.bridetra.platform.view.AutoLoginView;
import com.bridetra.platform.view.BaiduLoginView;
import com.bridetra.platform.view.BaseView;
import com.bridetra.platform.view.BindPhoneView;
import com.bridetra.platform.view.CustomerCenterView;
import com.bridetra.platform.view.FindPwdHintView;
import com.bridetra.platform.view.FindPwdView;
import com.bridetra.platform.view.LicenceView;
import com.bridetra.platform.view.PrefectureView;
import com.bridetra.platform.view.RegisterView;
import com.bridetra.platform.view.UserLoginView;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewRouter;
import com.bridetra.platform.view2.ViewType;

import java.util.Stack;

/**
 * sdk界面的容器: 每个ViewType对应一个界面(BaseView), 按打开的顺序保存在栈中, 显示栈顶的界面.
 */
public class DKContainerActivity extends Activity {

    private static Logger logger = Logger.getLogger(DKContainerActivity.class.getName());

    private FrameLayout viewContainer;
    /**
     * The top of the stack is the view on screen. Every view popped from the stack gets onPause.
     */
    private Stack<BaseView> views = new Stack<BaseView>();
    /**
     * attach calls onShow only while this is true. onResume shows the top view itself.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewContainer = new FrameLayout(this);
        setContentView(viewContainer);
        // The router dispatches to this container from here until onDestroy clears it.
        getMainModule().setContainer(this);

        Intent intent = getIntent();
        // A missing or unknown code leaves the stack empty, and then back closes the activity.
        int viewCode = intent.getIntExtra("sdk_view_id", 0);
        ViewType viewType = findViewType(viewCode);
        if (viewType != null) {
            Object data = null;
            // data stays null when the autologin bundle is absent.
            Bundle bundle = intent.getBundleExtra("dk_autologin_info");
            if (bundle != null) {
                data = bundle.getSerializable("dk_autologin_info");
            }
            showView(viewType, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before onShow so that views attached from now on are shown immediately.
        resumed = true;
        if (!views.isEmpty()) {
            views.peek().onShow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Views attached while paused wait for onResume to get onShow.
        resumed = false;
        if (!views.isEmpty()) {
            views.peek().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        getMainModule().clearContainer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With no views on the stack, goBack finishes the activity.
        if (views.isEmpty()) {
            goBack();
        } else {
            views.peek().onBackPressed();
        }
    }

    /**
     * 事件交给发出请求的界面(senderHashCode为该界面的getHashCode()), 找不到时交给当前界面
     */
    public void dispatchEvent(EventType event, Object data, int senderHashCode) {
        BaseView target = null;
        // There is no break, so the view nearest the top wins when hash codes repeat.
        for (BaseView view : views) {
            if (view.getHashCode() == senderHashCode) {
                target = view;
            }
        }
        // If no view matches, the event goes to the top view. An empty stack drops the event.
        if (target == null && !views.isEmpty()) {
            target = views.peek();
        }
        if (target != null) {
            target.handleEvent(event, data);
        }
    }

    /**
     * 界面发出的动作交给对应的模块处理
     */
    public void dispatchEvent(ViewType fromView, EventType event, Object data, int senderHashCode) {
        getMainModule().openView(fromView, event, data, senderHashCode);
    }

    /**
     * 栈中已有该类型的界面时回到该界面, 否则新建界面并传入数据
     */
    public void showView(ViewType viewType, Object data) {
        // The search starts at the top. For example, with the stack [A, B, C], showView(A) pops C
        // and then B and shows A. The new data is not passed to a reused view.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).getViewType() == viewType) {
                while (views.size() > i + 1) {
                    views.pop().onPause();
                }
                attach(views.peek());
                return;
            }
        }

        BaseView view = createView(viewType);
        // An unmapped type leaves the stack and the screen unchanged.
        if (view == null) {
            logger.error("no view for " + viewType);
            return;
        }
        // The previous top is paused but stays on the stack for goBack.
        if (!views.isEmpty()) {
            views.peek().onPause();
        }
        // Data is set before attach, so onShow already sees it.
        view.setData(data);
        views.push(view);
        attach(view);
    }

    /**
     * Pauses and removes every view but keeps the activity open.
     */
    public void clearViews() {
        while (!views.isEmpty()) {
            views.pop().onPause();
        }
        viewContainer.removeAllViews();
    }

    /**
     * 返回上一个界面, 没有上一个界面时关闭容器
     */
    public void goBack() {
        if (!views.isEmpty()) {
            views.pop().onPause();
        }
        // Popping the last view closes the container.
        if (views.isEmpty()) {
            finish();
        } else {
            attach(views.peek());
        }
    }

    /**
     * 当前界面重新读取账号信息
     */
    public void refreshAccountInfo() {
        if (!views.isEmpty()) {
            BaseView view = views.peek();
            // Clearing the data and reattaching makes the view run onShow again if resumed.
            view.setData(null);
            attach(view);
        }
    }

    /**
     * getSessionStore must return a LoginManager, or this cast throws.
     */
    public void clearSession() {
        ((LoginManager) getMainModule().getSessionStore()).clearSession();
    }

    private void attach(BaseView view) {
        // Only one view's content is in the container at a time. A null content view leaves it
        // empty.
        viewContainer.removeAllViews();
        if (view.getContentView() != null) {
            viewContainer.addView(view.getContentView());
        }
        if (resumed) {
            view.onShow();
        }
    }

    /**
     * ViewType与界面类的对应. 其他类型的界面(如VT_RegBindPhone -> BindPhoneView)随各自的界面加入.
     */
    private BaseView createView(ViewType viewType) {
        switch (viewType) {
            case VT_AuToLoginView:
                return new AutoLoginView(this);
            case VT_UserLoginView:
                return new UserLoginView(this);
            case VT_UserRegistView:
                return new RegisterView(this);
            case VT_RegLicence:
                return new LicenceView(this);
            case VT_RegBindPhone:
                return new BindPhoneView(this);
            case VT_UserFindPwdView:
                return new FindPwdView(this);
            case VT_UserFindPsdHintView:
                return new FindPwdHintView(this);
            case VT_BaiDuLoginView:
                return new BaiduLoginView(this);
            case VT_DeskToolsAccountView:
                return new AccountManagerView(this);
            case VT_DeskToolsCSView:
                return new CustomerCenterView(this);
            case VT_DeskToolsZQView:
                return new PrefectureView(this);
            // Any type not listed here gets no view, and showView logs it.
            default:
                return null;
        }
    }

    private static ViewType findViewType(int code) {
        // Linear scan that returns the first type with a matching code, or null.
        for (ViewType type : ViewType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }

    private static ViewRouter getMainModule() {
        return DkSdkController.getInstance().getMainModule();
    }
}
