package com.bridetra.platform.result;

/**
 * 转换平台用户结果（类型 45）。
 */
public class UserDetailResult extends AccountResult {

    /**
     * Set on top of the shared account fields.
     */
    private String verifyIconUrl;

    public void setVerifyIconUrl(String verifyIconUrl) {
        this.verifyIconUrl = verifyIconUrl;
    }
}
