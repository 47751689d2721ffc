package com.bridetra.platform.result;

/**
 * 短信通道结果（类型 100）：各运营商的短信号码、短信格式和策略。
 */
public class SmsChannelResult extends ApiResult {

    private String acceptTime;
    private String smsMsgFormat;
    private String unicomNum;
    private String telecomNum;
    private String mobileNum;
    private String uniNum;
    private String strategy;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setSmsMsgFormat(String smsMsgFormat) {
        this.smsMsgFormat = smsMsgFormat;
    }

    /**
     * Getter names differ from the fields. getFormat reads smsMsgFormat, and getCucc, getCtcc,
     * getCmcc and getAll read unicomNum, telecomNum, mobileNum and uniNum.
     */
    public String getFormat() {
        return smsMsgFormat;
    }

    public void setUnicomNum(String unicomNum) {
        this.unicomNum = unicomNum;
    }

    public String getCucc() {
        return unicomNum;
    }

    public void setTelecomNum(String telecomNum) {
        this.telecomNum = telecomNum;
    }

    public String getCtcc() {
        return telecomNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getCmcc() {
        return mobileNum;
    }

    public void setUniNum(String uniNum) {
        this.uniNum = uniNum;
    }

    public String getAll() {
        return uniNum;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getStrategy() {
        return strategy;
    }
}
