package com.bridetra.platform;

/**
 * sdk回调给游戏的接口, 参数为结果的json串
 */
public interface IDKSDKCallBack {
    /**
     * Called once per result. The json layout depends on the request that produced it.
     */
    void onResponse(String json);
}
