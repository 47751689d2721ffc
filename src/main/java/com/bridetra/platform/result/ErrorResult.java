package com.bridetra.platform.result;

/**
 * 网络请求出错时交给回调的结果。
 */
public class ErrorResult extends ApiResult {

    /**
     * Ids of the failed request, kept next to the inherited error code and message.
     */
    private int requestId;
    private int requestTag;

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setRequestTag(int requestTag) {
        this.requestTag = requestTag;
    }
}
