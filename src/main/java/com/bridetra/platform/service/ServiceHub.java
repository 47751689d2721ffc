package com.bridetra.platform.service;

import android.content.Context;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.view.common.SuspensionMenu;

/**
 * 登录后的后台服务的开关: 游戏界面上的悬浮菜单(标签页见SuspensionMenu.tabOptions).
 */
public class ServiceHub {

    private static ServiceHub instance;
    private Logger logger = Logger.getLogger(ServiceHub.class.getName());

    private ServiceHub() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ServiceHub getInstance() {
        if (instance == null) {
            instance = new ServiceHub();
        }
        return instance;
    }

    public void start(Context context) {
        logger.info("service start");
        // The menu is shown over the activity held by DkSdkController, not over the given context.
        SuspensionMenu.show(DkSdkController.getInstance().getActivity());
    }

    public void stop(Context context) {
        logger.info("service stop");
        SuspensionMenu.hide();
    }

    /**
     * 会话失效(1004)时: 登录状态已清除, 登录后的服务随之停止
     */
    public void clearSession(Context context) {
        // Only stops the menu. The login state has already been cleared by the caller.
        stop(context);
    }
}
