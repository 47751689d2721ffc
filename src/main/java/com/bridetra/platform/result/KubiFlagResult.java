package com.bridetra.platform.result;

/**
 * 酷币标志结果。
 */
public class KubiFlagResult extends ApiResult {

    /**
     * Values are stored as given. flag is 0 until setFlag is called.
     */
    private String acceptTime;
    private int flag;
    private String kubi;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setKubi(String kubi) {
        this.kubi = kubi;
    }
}
