package com.bridetra.platform.result;

/**
 * 一条充值记录。
 */
public class ChargeRecord {

    /**
     * Getter names differ from the fields: getType reads specificType, getOrderId reads cpOrderId
     * and getStatus reads state. All values stay strings as set.
     */
    private String date;
    private String time;
    private String specificType;
    private String amount;
    private String cpOrderId;
    private String state;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSpecificType(String specificType) {
        this.specificType = specificType;
    }

    public String getType() {
        return specificType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getOrderId() {
        return cpOrderId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return state;
    }
}
