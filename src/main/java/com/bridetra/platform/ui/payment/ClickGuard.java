package com.bridetra.platform.ui.payment;

/**
 * 支付按钮的防连点: 距上一次点击不到一秒的点击算作连点
 */
public class ClickGuard {

    private static long lastClickTime;

    /**
     * One timestamp is shared by all callers. The first call is never fast, and every call resets
     * the time, so steady tapping stays fast.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }
}
