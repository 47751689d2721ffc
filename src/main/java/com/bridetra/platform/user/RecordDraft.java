package com.bridetra.platform.user;

/**
 * 最近一次登录的记录(AppInfo 保存), 快速登录(syncLogin)时按原样带回
 */
public class RecordDraft {
    /**
     * Each field is stored by AppInfo under the key of the same name: appid, appkey, userid,
     * username, sessionid, logintype.
     */
    private String mAppId;
    private String mAppKey;
    private String mUserId;
    private String mUserName;
    private String mSessionId;
    private String mLoginType; // 登录类型

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public String getLoginType() {
        return mLoginType;
    }

    public void setLoginType(String loginType) {
        mLoginType = loginType;
    }
}
