package com.bridetra.platform.result;

/**
 * 解绑银行卡结果（类型 37）：bindid 由 getBindId 读出。
 */
public class PhoneNumberResult extends ApiResult {

    private String acceptTime;
    private String bindId;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    /**
     * Returns the bindid from the response, with no change.
     */
    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getBindId() {
        return bindId;
    }
}
