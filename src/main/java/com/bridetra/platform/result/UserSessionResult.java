package com.bridetra.platform.result;

/**
 * 同步登录结果（类型 70）。
 */
public class UserSessionResult extends AccountResult {
}
