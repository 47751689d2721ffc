package com.bridetra.platform.session;

/**
 * 功能模块(支付模块)的类型, ViewRouter.getPayController()以此类型返回PayController
 */
public interface ModuleHandler {

    /**
     * 支付结果交给游戏(支付接口的回调)
     */
    void showResult(boolean success, String resultInfo);
}
