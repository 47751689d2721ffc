package com.bridetra.platform.result;

/**
 * 绑定会话结果。
 */
public class BindSessionResult extends ApiResult {

    /**
     * Each getter returns the stored value, which is null until its setter is called.
     */
    private String acceptTime;
    private String userId;
    private String sessionId;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
