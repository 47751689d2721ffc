package com.bridetra.platform.account;

import com.bridetra.platform.user.UserInfo;

/**
 * 帐号操作(AccountManager)
 * 
 */
public interface ActionHandler {

    /**
     * Drops the callbacks held for pending requests (see HandlerFactory).
     */
    void clearCallbacks();

    void saveUserInfo(UserInfo userinfo);

    /**
     * 忘记密码
     */
    void forgetPassword(RequestListener callback, String userName);

    /**
     * 注册只有用户名和密码、没有用户ID的账户
     */
    void registerWithoutUserId(RequestListener callback, String userName, String userPwd);

    void convertThirdPartyUser(RequestListener callback, String userName, String requestData,
            int loginType);

    /**
     * 登录
     */
    void login(RequestListener callback, String loginUserName, String loginPassword,
            int loginType, String userName, String userPwd, String realName, String userUid);

    /**
     * 绑定手机验证手机号
     */
    void preChangeBindPhone(String phone, RequestListener callback);

    void thirdLogin(String otherId, String otherToken, int loginType,
            RequestListener callback);

    /**
     * 校验验证码
     */
    void checkVerifyCode(String verifyCode, String acceptTime, RequestListener callback);

    void modifyPassword(String userId, String password, String newPassword,
            RequestListener callback);

    /**
     * Unlike the other calls, loginType here is a String.
     */
    void syncLogin(String appId, String appKey, String userName, String userId,
            String sessionId, String loginType, RequestListener callback);

    /**
     * 自动登录
     */
    int autoLogin(RequestListener callback, String userId, String sessionId);

    /**
     * 绑定手机
     */
    void bindPhone(String phone, String verifyCode, String acceptTime,
            RequestListener callback);

    /**
     * 获取验证码
     */
    void newFetchVerifyCode(String phone, RequestListener callback);

    void registerLogin(String smsContent, RequestListener callback);

    /**
     * 更换绑定手机
     */
    void changeBindPhone(String phone, String verifyCode, String acceptTime,
            RequestListener callback);
}
