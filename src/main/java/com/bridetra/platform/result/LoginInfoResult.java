package com.bridetra.platform.result;

/**
 * 找回密码结果（类型 27）：flag 为状态，phonenumber 为账号名。
 */
public class LoginInfoResult extends ApiResult {

    private String acceptTime;
    private int flag;
    private String phoneNumber;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Returns flag, which is 0 until setFlag is called.
     */
    public int getStatus() {
        return flag;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Returns the value set by setPhoneNumber, which this result treats as the account name.
     */
    public String getAccountName() {
        return phoneNumber;
    }
}
