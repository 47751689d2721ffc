package com.bridetra.platform.account;

/**
 * 帐号请求回调
 * 
 */
public interface RequestListener {

    void onSuccess(int status, Object data);

    /**
     * status is passed on both paths. errorCode and msg describe only the failure.
     */
    void onError(int status, int errorCode, String msg);
}
