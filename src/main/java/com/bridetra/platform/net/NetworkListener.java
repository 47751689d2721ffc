package com.bridetra.platform.net;

import com.bridetra.platform.result.ApiResult;

/**
 * 网络请求回调。所有回调都在主线程上执行。
 */
public interface NetworkListener {

    /**
     * 请求状态
     */
    enum NetworkCallback {
    }

    void onEvent(NetworkCallback status, int requestId);

    /**
     * @param tag       请求类型
     * @param requestId request() 返回的请求编号
     * @param errorCode 服务器的 errorcode，或 1001 网络错误、504 超时、1017 解析错误
     */
    void onError(int tag, int requestId, int errorCode, String message);

    /**
     * From NetworkRequester, result here is always non-null and its error code is 0.
     */
    void onSuccess(int tag, ApiResult result, int requestId);

    void onProgress(long done, long total, int requestId);
}
