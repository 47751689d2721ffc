/*
 * Sends account requests such as logins, registration, password changes, session checks and phone
 * binding through NetworkRequester, and routes each reply back to the caller's RequestListener. A
 * request method builds its payload, mostly with RequestBuilder, and sends it under a numeric
 * action code with this object as network listener. It then files the caller's listener under the
 * returned request id, and for some logins a login type as well. NetworkRequester calls onSuccess
 * or onError, whose switch on the action code picks the status code the listener sees. Successful
 * login-style replies first rebuild currentUser and persist it to the database, and in most
 * branches also to preferences and AppInfo records. The listener map, pending login types and
 * currentUser are shared by all requests on this instance.
 */
package com.bridetra.platform.account;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.db.DbAccess;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.net.NetworkListener.NetworkCallback;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.SessionInfoResult;
import com.bridetra.platform.result.BindSessionResult;
import com.bridetra.platform.result.CaptchaLoginResult;
import com.bridetra.platform.result.LoginResult;
import com.bridetra.platform.result.TipSessionResult;
import com.bridetra.platform.result.UserDetailResult;
import com.bridetra.platform.result.UserInfoResult;
import com.bridetra.platform.result.UserSessionResult;
import com.bridetra.platform.user.RecordDraft;
import com.bridetra.platform.user.UserInfo;
import com.bridetra.platform.util.AppInfo;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.PreferenceUtil;

import java.sql.Date;

/**
 * 帐号管理(登录、注册、绑定、找回密码)
 * 
 */
public class AccountManager implements NetworkListener, ActionHandler {

    /**
     * Set by registerWithoutUserId and login before sending; onSuccess reads it as the user name
     * for action 2 and 50 replies instead of taking one from the result.
     */
    private String username;
    private String password;

    /**
     * Request id to caller RequestListener, in a raw SparseArray that is cast on read. An entry is
     * added right after its request is sent and removed once dispatchCallback or dispatchError has
     * run, so each listener is notified at most once per id and later replies for that id are
     * dropped.
     */
    private SparseArray callbacks = new SparseArray();

    /**
     * 请求ID与登录类型的对应
     */
    private SparseIntArray pendingCodes = new SparseIntArray();

    /**
     * Replaced by a new UserInfo on each successful login-style reply; the same object is inserted
     * into the database and, for actions 45, 2, 50, 4 and 70, handed to the listener.
     */
    private UserInfo currentUser = null;

    /**
     * Holds only the id of the latest request, since every request method overwrites it. Listeners
     * and login types are keyed by each call's own id, so overlapping requests still reach the
     * right listener.
     */
    private int requestId = 0;

    private String lastPhone = "";

    private String lastCode = "";

    Logger log = Logger.getLogger(AccountManager.class.getName());

    private void removeCallback(int requestId) {
        callbacks.remove(requestId);
    }

    /**
     * Notifies the listener filed for the id, if any, with the status code and data, then drops
     * the entry; an id with no listener, e.g. one already answered or cleared by clearCallbacks,
     * is skipped. Unlike dispatchError it leaves pendingCodes untouched, so the branches that read
     * a login type remove it themselves.
     */
    private void dispatchCallback(int requestId, int status, Object data) {
        RequestListener l = (RequestListener) callbacks.get(requestId);
        if (l != null) {
            l.onSuccess(status, data);
        }
        removeCallback(requestId);
    }

    private void putCallback(int requestId, RequestListener l) {
        callbacks.put(requestId, l);
    }

    /**
     * The Integer is unboxed into the SparseIntArray, so a null login type would throw
     * NullPointerException; a later get for an id never filed returns 0.
     */
    private void putPendingCode(int requestId, Integer loginType) {
        pendingCodes.put(requestId, loginType);
    }

    /**
     * Builds a RecordDraft from the controller's app id and key plus the account fields and hands
     * it to AppInfo.saveRecord. loginType arrives as text, either a literal such as "1" or an int
     * turned into a string by the caller, e.g. 3 becomes "3".
     */
    private void saveUserRecord(String username, String userId, String sid, String loginType) {
        RecordDraft rd = new RecordDraft();
        String appId = DkSdkController.getInstance().getAppId();
        String appKey = DkSdkController.getInstance().getAppKey();
        rd.setAppId(appId);
        rd.setAppKey(appKey);
        rd.setSessionId(sid);
        rd.setUserId(userId);
        rd.setUserName(username);
        rd.setLoginType(loginType);
        AppInfo.saveRecord(rd);
    }

    /**
     * Deleting an id that was never filed does nothing, so callers may call this unconditionally.
     */
    private void removePendingCode(int requestId) {
        pendingCodes.delete(requestId);
    }

    /**
     * Error counterpart of dispatchCallback: calls the listener's onError with the status code,
     * then removes both the listener and any login type filed for the id, so a failed login leaves
     * no stale pending entry.
     */
    private void dispatchError(int requestId, int statusAction, int errorCode, String errorText) {
        RequestListener l = (RequestListener) callbacks.get(requestId);
        if (l != null) {
            l.onError(statusAction, errorCode, errorText);
        }
        removeCallback(requestId);
        removePendingCode(requestId);
    }

    @Override
    public void clearCallbacks() {
        // Cancels each request that still has a listener, then empties the map; a reply that still
        // arrives afterwards finds no listener and is dropped by dispatchCallback or
        // dispatchError.
        if (callbacks == null || callbacks.size() == 0) {
            return;
        }
        int len = callbacks.size();
        for (int i = 0; i < len; ++i) {
            int requestId = callbacks.keyAt(i);
            NetworkRequester.getInstance().cancel(requestId);
        }
        callbacks.clear();

    }

    @Override
    public void onError(int action, int requestId, int errorCode, String errorText) {
        // Maps the failed action to the status code the listener receives, e.g. a failed action 4
        // login reaches onError as status 704 with the server's code and text. The codes match
        // those onSuccess uses for the same actions, except action 70, which reports 734 here and
        // 704 on success. Actions not listed are ignored, and their listener, if any, stays
        // registered.
        switch (action) {
            case 1:
                dispatchError(requestId, 702, errorCode, errorText);
                break;
            case 2:
                dispatchError(requestId, 703, errorCode, errorText);
                break;
            case 3:
                // For autoLogin failures the text is replaced by the request id, e.g. "17" for id
                // 17, which callers can match against the id autoLogin returned.
                dispatchError(requestId, 728, errorCode, "" + requestId);
                break;
            case 4:
                dispatchError(requestId, 704, errorCode, errorText);
                break;
            case 5:
                dispatchError(requestId, 705, errorCode, errorText);
                break;
            case 6:
                dispatchError(requestId, 726, errorCode, errorText);
                break;
            case 7:
                dispatchError(requestId, 727, errorCode, errorText);
                break;
            case 8:
                dispatchError(requestId, 724, errorCode, errorText);
                break;
            case 9:
                dispatchError(requestId, 725, errorCode, errorText);
                break;
            case 13:
                dispatchError(requestId, 710, errorCode, errorText);
                break;
            case 27:
                dispatchError(requestId, 715, errorCode, errorText);
                break;
            case 29:
                dispatchError(requestId, 723, errorCode, errorText);
                break;
            case 41:
                dispatchError(requestId, 729, errorCode, errorText);
                break;
            case 45:
                // The action 45 failure likewise carries the request id as text instead of the
                // server message.
                dispatchError(requestId, 733, errorCode, "" + requestId);
                break;
            case 50:
                dispatchError(requestId, 730, errorCode, errorText);
                break;
            case 70:
                dispatchError(requestId, 734, errorCode, errorText);
                break;
            case 101:
                dispatchError(requestId, 731, errorCode, errorText);
                break;
            case 102:
                dispatchError(requestId, 732, errorCode, errorText);
                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccess(int action, ApiResult responseData, int requestId) {
        // Default login type; only the action 4 and 70 branches replace it, from pendingCodes,
        // where an id with nothing filed yields 0.
        int loginType = 1;

        // Action 1 stores a user in state 1 with login type 0 from a BindSessionResult, without
        // saving identification preferences or an AppInfo record.
        if (action == 1) {
            BindSessionResult result = (BindSessionResult) responseData;
            currentUser = new UserInfo();
            currentUser.setUserId(result.getUserId());
            currentUser.setSessionid(result.getSessionId());
            currentUser.setUserState(1);
            currentUser.setLoginType(0);
            // acceptTime is parsed as epoch milliseconds, e.g. "1000" becomes one second after the
            // epoch. A null or non-numeric value throws NumberFormatException before anything is
            // stored, and the same parse appears in each login-style branch.
            Date lastSyncTime = new Date(Long.parseLong(result.getAcceptTime()));
            currentUser.setLastSyncTime(lastSyncTime);
            DbAccess.getStore().insertUser(currentUser);

        } else if (action == 45) {
            // Action 45, the reply to convertThirdPartyUser, fills a state-2 user with phone,
            // registration type, name, balance and items, fixes login type 2, and reports status
            // 733 with currentUser.
            UserDetailResult result = (UserDetailResult) responseData;
            currentUser = new UserInfo();
            currentUser.setUserId(result.getUserId());
            currentUser.setSessionid(result.getSessionId());
            currentUser.setUserState(2);
            currentUser.setPhoneNumber(result.getPhoneNumber());
            currentUser.setRegistType(result.getRegistType());
            currentUser.setUserName(result.getUserName());
            currentUser.setRemainKuBi(result.getRemainKuBi());
            currentUser.setLoginType(2);
            Date lastSyncTime = new Date(Long.parseLong(result.getAcceptTime()));
            currentUser.setLastSyncTime(lastSyncTime);
            currentUser.setItems(result.getItems());
            DbAccess.getStore().insertUser(currentUser);
            // Identification data is stored per user, with the user id appended to each key
            // prefix. User 1001 gets identification1001, identifyname1001 and identifynumber1001,
            // so several accounts on one device keep separate entries; the other branches use the
            // same keys.
            PreferenceUtil mPrefsUtil = PreferenceUtil.getInstance(DkSdkController.getInstance()
                    .getActivity());
            // 保存实名认证信息到本地
            mPrefsUtil.putBoolean("identification" + result.getUserId(),
                    result.getIdentification());
            mPrefsUtil.putString("identifyname" + result.getUserId(),
                    result.getIdentifyName());
            mPrefsUtil.putString("identifynumber" + result.getUserId(),
                    result.getIdentifyNumber());
            // The record's login type "2" matches the setLoginType(2) above.
            this.saveUserRecord(result.getUserName(), result.getUserId(),
                        result.getSessionId(), "2");
            dispatchCallback(requestId, 733, currentUser);
        } else if (action == 2) {
            // Action 2 takes phone, session and id from the TipSessionResult but the name from the
            // username field, records login type 1 and reports status 703 with currentUser.
            TipSessionResult result = (TipSessionResult) responseData;
            currentUser = new UserInfo();
            currentUser.setPhoneNumber(result.getPhoneNumber());
            currentUser.setSessionid(result.getSessionId());
            currentUser.setUserState(2);
            currentUser.setUserName(this.username);
            currentUser.setLoginType(1);
            currentUser.setUserId(result.getUserId());
            Date lastSyncTime = new Date(Long.parseLong(result.getAcceptTime()));
            currentUser.setLastSyncTime(lastSyncTime);
            DbAccess.getStore().insertUser(currentUser);
            PreferenceUtil mPrefsUtil = PreferenceUtil.getInstance(DkSdkController.getInstance()
                    .getActivity());
            // 保存实名认证信息到本地
            mPrefsUtil.putBoolean("identification" + result.getUserId(),
                    result.getIdentification());
            mPrefsUtil.putString("identifyname" + result.getUserId(),
                    result.getIdentifyName());
            mPrefsUtil.putString("identifynumber" + result.getUserId(),
                    result.getIdentifyNumber());
            this.saveUserRecord(this.username, result.getUserId(), result.getSessionId(),
                    "1");
            dispatchCallback(requestId, 703, currentUser);
        } else if (action == 50) {
            // Action 50, the reply to registerWithoutUserId, works like action 2 plus balance and
            // items and reports status 730; the name comes from the username that call set.
            TipSessionResult result = (TipSessionResult) responseData;
            currentUser = new UserInfo();
            currentUser.setPhoneNumber(result.getPhoneNumber());
            currentUser.setSessionid(result.getSessionId());
            currentUser.setUserState(2);
            currentUser.setUserName(this.username);
            currentUser.setLoginType(1);
            currentUser.setUserId(result.getUserId());
            Date lastSyncTime = new Date(Long.parseLong(result.getAcceptTime()));
            currentUser.setLastSyncTime(lastSyncTime);
            currentUser.setRemainKuBi(result.getRemainKuBi());
            currentUser.setItems(result.getItems());
            DbAccess.getStore().insertUser(currentUser);
            currentUser.setItems(result.getItems());
            PreferenceUtil mPrefsUtil = PreferenceUtil.getInstance(DkSdkController.getInstance()
                    .getActivity());
            // 保存实名认证信息到本地
            mPrefsUtil.putBoolean("identification" + result.getUserId(),
                    result.getIdentification());
            mPrefsUtil.putString("identifyname" + result.getUserId(),
                    result.getIdentifyName());
            mPrefsUtil.putString("identifynumber" + result.getUserId(),
                    result.getIdentifyNumber());
            this.saveUserRecord(this.username, result.getUserId(), result.getSessionId(),
                    "1");
            dispatchCallback(requestId, 730, currentUser);
        } else if (action == 4) {
            // Action 4 is the reply to login. The server can put a nonzero errorCode inside a
            // successful response, and that case goes to onError with the same status 704 used for
            // success, so listeners tell the outcomes apart by which callback fires.
            CaptchaLoginResult result = (CaptchaLoginResult) responseData;

            int errorCode = result.getErrorCode();
            if (errorCode == 0) {
                currentUser = new UserInfo();
                currentUser.setUserId(result.getUserId());
                currentUser.setPhoneNumber(result.getPhoneNumber());
                currentUser.setSessionid(result.getSessionId());
                currentUser.setUserName(result.getUserName());
                currentUser.setUserState(2);
                // The type login filed for this id; it is removed right away because
                // dispatchCallback does not clear pendingCodes.
                loginType = pendingCodes.get(requestId);
                currentUser.setLoginType(loginType);
                removePendingCode(requestId);
                currentUser.setRegistType(result.getRegistType());
                Date lastSyncTime = new Date(Long.parseLong(result.getAcceptTime()));
                currentUser.setLastSyncTime(lastSyncTime);
                currentUser.setRemainKuBi(result.getRemainKuBi());
                currentUser.setItems(result.getItems());
                // 保存实名认证信息到本地
                PreferenceUtil mPrefsUtil = PreferenceUtil.getInstance(DkSdkController.getInstance()
                        .getActivity());
                mPrefsUtil.putBoolean(
                        "identification" + result.getUserId(),
                        result.getIdentification());
                mPrefsUtil.putString(
                        "identifyname" + result.getUserId(),
                        result.getIdentifyName());
                mPrefsUtil.putString(
                        "identifynumber" + result.getUserId(),
                        result.getIdentifyNumber());
                DbAccess.getStore().insertUser(currentUser);
                // The int login type becomes text for the record, e.g. 3 becomes "3".
                this.saveUserRecord(result.getUserName(), result.getUserId(), result.getSessionId(),
                        loginType + "");
                dispatchCallback(requestId, 704, currentUser);
            } else {
                // dispatchError also drops the login type that login filed for this id.
                dispatchError(requestId, 704, errorCode, result.getErrorString());
            }

        } else if (action == 27) {
            // Actions 27, 29, 8, 9, 6, 7 and 5, and below them 102 and 101, change no local state:
            // the parsed result goes unchanged to the listener under its status code.
            dispatchCallback(requestId, 715, responseData);
        } else if (action == 29) {
            dispatchCallback(requestId, 723, responseData);
        } else if (action == 8) {
            dispatchCallback(requestId, 724,
                    responseData);
        } else if (action == 9) {
            dispatchCallback(requestId, 725,
                    responseData);
        } else if (action == 6) {
            dispatchCallback(requestId, 726,
                    responseData);
        } else if (action == 7) {
            dispatchCallback(requestId, 727,
                    responseData);
        } else if (action == 5) {
            // 返回CardListResult
            dispatchCallback(requestId, 705, responseData);
        } else if (action == 3) {
            // Action 3, the reply to autoLogin, stores a state-2 user without a login type or
            // AppInfo record, and the listener gets the SessionInfoResult itself rather than
            // currentUser.
            SessionInfoResult result = (SessionInfoResult) responseData;
            currentUser = new UserInfo();
            currentUser.setUserId(result.getUserId());
            currentUser.setSessionid(result.getSessionId());
            currentUser.setUserName(result.getUserName());
            currentUser.setUserState(2);
            currentUser.setPhoneNumber(result.getPhoneNumber());
            Date lastSyncTime = new Date(Long.parseLong(result.getAcceptTime()));
            currentUser.setLastSyncTime(lastSyncTime);
            currentUser.setRemainKuBi(result.getRemainKuBi());
            // 保存实名认证信息到本地
            PreferenceUtil mPrefsUtil = PreferenceUtil.getInstance(DkSdkController.getInstance()
                    .getActivity());
            mPrefsUtil.putBoolean("identification" + result.getUserId(),
                    result.getIdentification());
            mPrefsUtil.putString("identifyname" + result.getUserId(),
                    result.getIdentifyName());
            mPrefsUtil.putString("identifynumber" + result.getUserId(),
                    result.getIdentifyNumber());
            DbAccess.getStore().insertUser(currentUser);
            dispatchCallback(requestId, 728, result);
        } else if (action == 41) {
            // Action 41, the reply to thirdLogin, takes the login type from the result rather than
            // pendingCodes, since thirdLogin files none. Success and a nonzero errorCode both use
            // status 729, and on success the listener gets the LoginResult.
            LoginResult result = (LoginResult) responseData;
            int errorCode = result.getErrorCode();
            if (errorCode == 0) {
                currentUser = new UserInfo();
                currentUser.setUserId(result.getUserId());
                currentUser.setPhoneNumber(result.getPhoneNumber());
                currentUser.setSessionid(result.getSessionId());
                currentUser.setUserState(2);
                currentUser.setLoginType(result.getLoginType());
                currentUser.setUserName(result.getUserName());
                currentUser.setRegistType(result.getRegistType());
                Date lastSyncTime = new Date(Long.parseLong(result.getAcceptTime()));
                currentUser.setLastSyncTime(lastSyncTime);
                currentUser.setRemainKuBi(result.getRemainKuBi());
                DbAccess.getStore().insertUser(currentUser);
                // 保存实名认证信息到本地
                PreferenceUtil mPrefsUtil = PreferenceUtil.getInstance(DkSdkController.getInstance()
                        .getActivity());
                mPrefsUtil.putBoolean(
                        "identification" + result.getUserId(),
                        result.getIdentification());
                mPrefsUtil.putString(
                        "identifyname" + result.getUserId(),
                        result.getIdentifyName());
                mPrefsUtil.putString(
                        "identifynumber" + result.getUserId(),
                        result.getIdentifyNumber());
                this.saveUserRecord(result.getUserName(), result.getUserId(), result.getSessionId(),
                        result.getLoginType() + "");
                dispatchCallback(requestId, 729, result);
            } else {
                dispatchError(requestId, 729, errorCode, result.getErrorString());
            }
        } else if (action == 102) {
            dispatchCallback(requestId, 732, responseData);
        } else if (action == 101) {
            dispatchCallback(requestId, 731, responseData);
        }
        else if (action == 13) {
            // Action 13, the reply to registerLogin, stores a state-2 user with login type fixed
            // at 1 and passes the UserInfoResult to the listener with status 710.
            UserInfoResult result = (UserInfoResult) responseData;
            currentUser = new UserInfo();
            currentUser.setUserId(result.getUserId());
            currentUser.setPhoneNumber(result.getPhoneNumber());
            currentUser.setRegistType(result.getRegistType());
            currentUser.setLoginType(1);
            currentUser.setSessionid(result.getSessionId());
            currentUser.setUserName(result.getUserName());
            currentUser.setRemainKuBi(result.getRemainKuBi());
            currentUser.setUserState(2);
            currentUser.setLastSyncTime(new Date(Long.parseLong(result.getAcceptTime())));
            DbAccess.getStore().insertUser(currentUser);
            // 保存实名认证信息到本地
            PreferenceUtil mPrefsUtil = PreferenceUtil.getInstance(DkSdkController.getInstance()
                    .getActivity());
            mPrefsUtil.putBoolean("identification" + result.getUserId(),
                    result.getIdentification());
            mPrefsUtil.putString("identifyname" + result.getUserId(),
                    result.getIdentifyName());
            mPrefsUtil.putString("identifynumber" + result.getUserId(),
                    result.getIdentifyNumber());
            this.saveUserRecord(result.getUserName(), result.getUserId(), result.getSessionId(),
                    "1");
            dispatchCallback(requestId, 710, result);
        }else if (action == 70) {
            // Action 70, the reply to syncLogin, is handled like action 4, reading the login type
            // syncLogin filed, and is reported with status 704 on both success and a nonzero
            // errorCode.
            UserSessionResult result = (UserSessionResult) responseData;

            int errorCode = result.getErrorCode();
            if (errorCode == 0) {
                currentUser = new UserInfo();
                currentUser.setUserId(result.getUserId());
                currentUser.setPhoneNumber(result.getPhoneNumber());
                currentUser.setSessionid(result.getSessionId());
                currentUser.setUserName(result.getUserName());
                currentUser.setUserState(2);
                loginType = pendingCodes.get(requestId);
                currentUser.setLoginType(loginType);
                removePendingCode(requestId);
                currentUser.setRegistType(result.getRegistType());
                Date lastSyncTime = new Date(Long.parseLong(result.getAcceptTime()));
                currentUser.setLastSyncTime(lastSyncTime);
                currentUser.setRemainKuBi(result.getRemainKuBi());
                currentUser.setItems(result.getItems());
                // 保存实名认证信息到本地
                PreferenceUtil mPrefsUtil = PreferenceUtil.getInstance(DkSdkController.getInstance()
                        .getActivity());
                mPrefsUtil.putBoolean(
                        "identification" + result.getUserId(),
                        result.getIdentification());
                mPrefsUtil.putString(
                        "identifyname" + result.getUserId(),
                        result.getIdentifyName());
                mPrefsUtil.putString(
                        "identifynumber" + result.getUserId(),
                        result.getIdentifyNumber());
                DbAccess.getStore().insertUser(currentUser);
                this.saveUserRecord(result.getUserName(), result.getUserId(), result.getSessionId(),
                        loginType + "");
                dispatchCallback(requestId, 704, currentUser);
            } else {
                dispatchError(requestId, 704, errorCode, result.getErrorString());
            }
        }

    }

    @Override
    public void onProgress(long current, long total, int requestId) {
    }

    /**
     * Stores the given user in the database directly, without a request or any change to
     * currentUser.
     */
    @Override
    public void saveUserInfo(UserInfo userinfo) {
        DbAccess.getStore().insertUser(userinfo);
    }

    @Override
    public void onEvent(NetworkCallback status, int requestId) {
    }

    /**
     * 忘记密码
     */
    @Override
    public void forgetPassword(RequestListener callback, String userName) {
        // Sent as action 27; the reply or failure reaches the listener as status 715.
        String data = RequestBuilder.getInstance().buildAccountQuery(userName);
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/forgetPassword",
                27, data, this);
        putCallback(requestId, callback);

    }

    /**
     * 注册只有用户名和密码、没有用户ID的账户
     */
    @Override
    public void registerWithoutUserId(RequestListener callback, String userName, String userPwd) {
        // Kept for onSuccess, which names the new action 50 user from this field.
        this.username = userName;
        this.password = userPwd;

        String data = RequestBuilder.getInstance().buildLogin(
                this.username, this.password);
        requestId = NetworkRequester.getInstance().request(
                "https://api.gamesdk.example/gamesdk/registerWithoutUserId",
                50, data, this);
        putCallback(requestId, callback);
    }

    @Override
    public void convertThirdPartyUser(RequestListener callback, String userName, String requestData,
            int loginType) {
        // The caller's requestData is sent as-is without RequestBuilder. The login type is filed
        // under the id as login does, and the reply arrives as action 45 with status 733.
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/convertPlatformUser",
                45, requestData, this);
        putCallback(requestId, callback);
        putPendingCode(requestId, loginType);
    }

    /**
     * 登录
     */
    @Override
    public void login(RequestListener callback, String loginUserName, String loginPassword,
            int loginType, String userName, String userPwd, String realName, String userUid) {
        // Credentials go into fields for onSuccess and the login type into pendingCodes, where the
        // action 4 reply reads it back to set the user's login type.
        String data = RequestBuilder.getInstance().buildLoginWithCaptcha(loginUserName, loginPassword,
                loginType, userName, userPwd, realName, userUid);
        this.username = loginUserName;
        this.password = loginPassword;
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/login",
                4, data, this);
        putCallback(requestId, callback);
        putPendingCode(requestId, loginType);
    }

    /**
     * 绑定手机验证手机号
     */
    @Override
    public void preChangeBindPhone(String phone, RequestListener callback) {
        // Sent as action 6 and reported as status 726.
        String data = RequestBuilder.getInstance().buildSendVerifyCode(phone);
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/preChangeBindPhone",
                6, data, this);
        putCallback(requestId, callback);
    }

    @Override
    public void thirdLogin(String otherId, String otherToken, int loginType,
            RequestListener callback) {
        // Sent as action 41; no login type is filed because the reply carries its own.
        String data = RequestBuilder.getInstance().buildThirdPartyLogin(otherId,
                otherToken, loginType);
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/thirdLogin",
                41, data, this);
        putCallback(requestId, callback);
    }

    /**
     * 校验验证码
     */
    @Override
    public void checkVerifyCode(String verifyCode, String acceptTime, RequestListener callback) {
        // Sent as action 102 and reported as status 732.
        String data = RequestBuilder.getInstance().buildVerifyPhone(verifyCode, acceptTime);
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/checkVerifyCode",
                102, data, this);
        putCallback(requestId, callback);
    }

    @Override
    public void modifyPassword(String userId, String password, String newPassword,
            RequestListener callback) {
        // Sent as action 5 and reported as status 705.
        String data = RequestBuilder.getInstance().buildChangePassword(userId, password,
                newPassword);
        requestId = NetworkRequester.getInstance().request(
                "https://api.gamesdk.example/gamesdk/modifyPassword",
                5, data, this);
        putCallback(requestId, callback);
    }

    @Override
    public void syncLogin(String appId, String appKey, String userName, String userId,
            String sessionId, String loginType, RequestListener callback) {
        // loginType must be numeric text such as "3". Integer.valueOf runs after the request is
        // sent and the listener filed, so a non-numeric value throws NumberFormatException at that
        // point. The action 70 reply reads the parsed type back.
        String data = RequestBuilder.getInstance().buildAppAuth(appId,
                appKey, userName, userId, sessionId);
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/syncLogin",
                70, data, this);
        putCallback(requestId, callback);
        putPendingCode(requestId, Integer.valueOf(loginType));
    }

    /**
     * 自动登录
     */
    @Override
    public int autoLogin(RequestListener callback, String userId, String sessionId) {
        // Sent as action 3. This is the only request method that returns its id, which matches the
        // text onError passes for a failed action 3.
        String data = RequestBuilder.getInstance().buildVerifySession(userId, sessionId);
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/autoLogin",
                3, data, this);
        putCallback(requestId, callback);
        return requestId;
    }

    /**
     * 绑定手机
     */
    @Override
    public void bindPhone(String phone, String verifyCode, String acceptTime,
            RequestListener callback) {
        // Sent as action 9 and reported as status 725.
        String data = RequestBuilder.getInstance().buildChangePhone(phone, verifyCode, acceptTime);
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/bindPhone",
                9, data, this);
        putCallback(requestId, callback);
    }

    /**
     * 获取验证码
     */
    @Override
    public void newFetchVerifyCode(String phone, RequestListener callback) {
        // Sent as action 101 and reported as status 731.
        String data = RequestBuilder.getInstance().buildPhoneCheck(phone);
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/newFetchVerifyCode",
                101, data, this);
        putCallback(requestId, callback);
    }

    @Override
    public void registerLogin(String smsContent, RequestListener callback) {
        // The SMS content is wrapped by buildFeedback and sent as action 13; a successful reply
        // logs the user in with login type 1 and status 710.
        String data = RequestBuilder.getInstance().buildFeedback(smsContent);
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/registerLogin",
                13, data, this);
        putCallback(requestId, callback);
    }

    /**
     * 更换绑定手机
     */
    @Override
    public void changeBindPhone(String phone, String verifyCode, String acceptTime,
            RequestListener callback) {
        // Sent as action 7 and reported as status 727.
        String data = RequestBuilder.getInstance().buildConfirmPhone(phone, verifyCode,
                acceptTime);
        requestId = NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/changeBindPhone",
                7, data, this);
        putCallback(requestId, callback);
    }

}
