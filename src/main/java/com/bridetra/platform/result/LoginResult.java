package com.bridetra.platform.result;

/**
 * 第三方登录结果（类型 41）。
 */
public class LoginResult extends AccountResult {

    /**
     * Stays 0 until setLoginType is called.
     */
    private int loginType;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
