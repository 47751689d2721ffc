package com.bridetra.platform.result;

/**
 * 支付验证码结果（类型 311）。
 */
public class VerifyCodeOnlyResult extends ApiResult {

    /**
     * Holds only the verify code and the accept time.
     */
    private String acceptTime;
    private String verifyCode;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
