package com.bridetra.platform.result;

/**
 * 下单结果（类型 32）；类型 42 的 tokenid 也存在 orderId 中。
 */
public class PayOrderResult extends ApiResult {

    private String acceptTime;
    /**
     * For type 42 this field holds the tokenid rather than an order id.
     */
    private String orderId;
    private String remainMoney;
    private String mo9PrivateKey;
    private String mo9NotifyUrl;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setRemainMoney(String remainMoney) {
        this.remainMoney = remainMoney;
    }

    /**
     * Returns the value set by setRemainMoney.
     */
    public String getAmount() {
        return remainMoney;
    }

    public void setMo9PrivateKey(String mo9PrivateKey) {
        this.mo9PrivateKey = mo9PrivateKey;
    }

    /**
     * Returns the value set by setMo9PrivateKey.
     */
    public String getSignKey() {
        return mo9PrivateKey;
    }

    public void setMo9NotifyUrl(String mo9NotifyUrl) {
        this.mo9NotifyUrl = mo9NotifyUrl;
    }

    /**
     * Returns the value set by setMo9NotifyUrl.
     */
    public String getNotifyUrl() {
        return mo9NotifyUrl;
    }
}
