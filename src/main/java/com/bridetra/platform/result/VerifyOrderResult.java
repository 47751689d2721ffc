package com.bridetra.platform.result;

/**
 * 绑卡支付结果（类型 36/38）：needVerify 为真时验证码直接返回。
 */
public class VerifyOrderResult extends ApiResult {

    private String verifyCode;
    private String orderId;
    /**
     * When true, the verify code comes back in verifyCode. The field is false until set.
     */
    private boolean needVerify;
    private String acceptTime;

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setNeedVerify(boolean needVerify) {
        this.needVerify = needVerify;
    }

    public boolean isNeedVerify() {
        return needVerify;
    }

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }
}
