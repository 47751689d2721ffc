package com.bridetra.platform.account;

/**
 * 帐号操作的唯一实例: 请求和回复要经过同一个 AccountManager(回调按请求ID存在实例里)
 * 
 */
public class HandlerFactory {

    private static ActionHandler instance = null;

    /**
     * synchronized, so two first calls at once cannot create two AccountManagers and split the
     * stored callbacks.
     */
    public static synchronized ActionHandler getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }
}
