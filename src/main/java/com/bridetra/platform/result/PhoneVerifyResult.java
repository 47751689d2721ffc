package com.bridetra.platform.result;

/**
 * 获取验证码结果（类型 8）。
 */
public class PhoneVerifyResult extends ApiResult {

    /**
     * Same fields and accessors as PayVerifyResult and VerifyCodeResult. Each class serves its own
     * result type.
     */
    private String acceptTime;
    private String verifyCode;
    private String phoneNumber;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
