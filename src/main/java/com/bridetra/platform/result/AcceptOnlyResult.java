package com.bridetra.platform.result;

/**
 * 只带应答时间的结果。
 */
public class AcceptOnlyResult extends ApiResult {

    /**
     * Filled through setAccepTime, the setter name shared by the other result classes.
     */
    private String acceptTime;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }
}
