package com.bridetra.platform.session;

/**
 * 功能模块(支付模块)的类型, ViewRouter.getPayController()以此类型返回PayController
 */
public interface ModuleHandler {
}
