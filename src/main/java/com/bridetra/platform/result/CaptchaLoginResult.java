package com.bridetra.platform.result;

/**
 * 账号登录结果（类型 4）。
 */
public class CaptchaLoginResult extends AccountResult {

    /**
     * Captcha fields set here. The account getters come from AccountResult.
     */
    private String verifyIconUrl;
    private String bdVcodeString;
    private String bdBdsToken;
    private String bdTime;

    public void setVerifyIconUrl(String verifyIconUrl) {
        this.verifyIconUrl = verifyIconUrl;
    }

    public void setBdVcodeString(String bdVcodeString) {
        this.bdVcodeString = bdVcodeString;
    }

    public void setBdBdsToken(String bdBdsToken) {
        this.bdBdsToken = bdBdsToken;
    }

    public void setBdTime(String bdTime) {
        this.bdTime = bdTime;
    }
}
