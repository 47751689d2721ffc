package com.bridetra.platform.result;

/**
 * 短信注册登录结果（类型 13）。
 */
public class UserInfoResult extends AccountResult {

    /**
     * Kept as a string, as set.
     */
    private String loginState;

    public void setLoginState(String loginState) {
        this.loginState = loginState;
    }
}
