package com.bridetra.platform.service;

import android.content.Context;

import com.bridetra.platform.util.Logger;

/**
 * 登录后的后台服务(悬浮菜单, 标签页见SuspensionMenu.tabOptions)的开关.
 * 悬浮菜单的界面随悬浮菜单一起加入, 在此之前只记录开关.
 */
public class ServiceHub {

    private static ServiceHub instance;
    private Logger logger = Logger.getLogger(ServiceHub.class.getName());

    private ServiceHub() {

    }

    public static synchronized ServiceHub getInstance() {
        if (instance == null) {
            instance = new ServiceHub();
        }
        return instance;
    }

    public void start(Context context) {
        logger.info("service start");
    }

    public void stop(Context context) {
        logger.info("service stop");
    }

    /**
     * 会话失效: 登录后的服务随之停止
     */
    public void clearSession(Context context) {
        stop(context);
    }
}
