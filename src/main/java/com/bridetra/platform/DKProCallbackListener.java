package com.bridetra.platform;

/**
 * 保存游戏传入的各个回调, 并把sdk的结果(json串)交给对应的回调
 */
public class DKProCallbackListener {

    /**
     * Static fields, so there is one listener per kind for the whole process. A later set replaces
     * the earlier one, and setting null turns that kind off.
     */
    private static IDKSDKCallBack mOnLoginProcessListener;
    private static IDKSDKCallBack mOnSessionFailedListener;
    private static IDKSDKCallBack mDKSupportForAPIListener;
    private static IDKSDKCallBack mDKSuspendWindowListener;

    public static void setOnLoginProcessListener(IDKSDKCallBack listener) {
        mOnLoginProcessListener = listener;
    }

    public static void setOnSessionFailedListener(IDKSDKCallBack listener) {
        mOnSessionFailedListener = listener;
    }

    public static void setDKSupportForAPIListener(IDKSDKCallBack listener) {
        mDKSupportForAPIListener = listener;
    }

    public static void setDKSuspendWindowListener(IDKSDKCallBack listener) {
        mDKSuspendWindowListener = listener;
    }

    /** 登录流程的结果 */
    public static void onLoginProcess(String json) {
        notify(mOnLoginProcessListener, json);
    }

    /** 会话失效 */
    public static void onSessionFailed(String json) {
        notify(mOnSessionFailedListener, json);
    }

    /** 带用户名密码接口登录的结果 */
    public static void onDKSupportForAPILoginProcess(String json) {
        notify(mDKSupportForAPIListener, json);
    }

    /** 悬浮窗中切换账号 */
    public static void onSuspendWindowChangeUser(String json) {
        notify(mDKSuspendWindowListener, json);
    }

    /**
     * A result that arrives while no listener is set is dropped, not queued.
     */
    private static void notify(IDKSDKCallBack listener, String json) {
        if (listener != null) {
            listener.onResponse(json);
        }
    }
}
