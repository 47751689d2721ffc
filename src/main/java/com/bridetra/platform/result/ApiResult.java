package com.bridetra.platform.result;

/**
 * 所有接口返回结果的基类：错误码（0 为成功）和错误信息。
 */
public abstract class ApiResult {

    /**
     * Defaults to 0, which reads as success until setErrorCode is called.
     */
    private int errorCode;
    private String errorString;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }
}
