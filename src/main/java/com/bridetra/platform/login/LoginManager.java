/*
 * Acts as the account and session store and as the callback target for login, registration,
 * password recovery, phone binding and help-center requests. Account data is read from
 * `DbAccess.getStore()`, while logins and results are forwarded to `DKProCallbackListener` and to
 * main-module events. `openView(int)` records a function code that later gates `onResult` (1001)
 * and `onResponse` (4001), so results are only acted on after the matching view or flow was
 * opened. Event-driven `openView` creates a helper per action and passes this object as its
 * callback. Successful logins end in `saveTabs`, which builds the floating menu options, starts
 * the background service and shows a welcome tip; the tab list from a 2001 result is kept so
 * `reload` can rebuild the menu after a later 2003 result.
 */
package com.bridetra.platform.login;

import android.content.Context;
import android.content.Intent;

import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.account.DisplayFormatter;
import com.bridetra.platform.db.DbAccess;
import com.bridetra.platform.model.BindPhoneParams;
import com.bridetra.platform.model.GameAccount;
import com.bridetra.platform.model.Profile;
import com.bridetra.platform.model.RegisterInfo;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.net.NetworkListener.NetworkCallback;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.SmsChannelResult;
import com.bridetra.platform.result.TipItem;
import com.bridetra.platform.service.ServiceHub;
import com.bridetra.platform.session.SessionStore;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.ui.model.Option;
import com.bridetra.platform.ui.payment.OrientationHelper;
import com.bridetra.platform.user.UserInfo;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.common.SuspensionMenu;
import com.bridetra.platform.view.common.WelcomeTip;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

import java.util.ArrayList;
import java.util.List;

public class LoginManager implements SessionStore , HelpCenterCallback , ResultCallback , LoginCallback{

    /**
     * Set by `openView(int)` and compared in `onResponse` and `onResult`. It is 0 until
     * `openView(int)` runs, so both callbacks drop every result before then.
     */
    private int functionCode = 0;
    /**
     * Shared by auto login and `ET_DoUserLoginAction`; an `ET_PhoneRegister` event replaces it
     * with a new instance.
     */
    private LoginFlow  loginFlow = new LoginFlow();
    /**
     * Each helper below is replaced with a fresh instance every time its event reaches the
     * event-driven `openView`, and it receives this object as its callback.
     */
    private RegisterAction registerHelper;
    private FindPasswordAction findPwdHelper;
    private LoginAction bdLoginHelper;
    private BindPhoneAction bindPhoneHelper;
    private HelpCenterRequest customerDataHelper;
    /**
     * Tab list kept from a 2001 result so that `reload` can rebuild the menu after a later 2003
     * result. It stays null until a 2001 result arrives.
     */
    private List tabItems;
    /**
     * Set only by `setLastUsername`; while it is null, `getLastUsername` falls back to the first
     * login record.
     */
    private String lastUsername;
    
    /**
     * Reports a successful login (code 1021) to the game.
     */
    @Override
    public void saveLogin(String userId, String userName, String sessionId) {
        DKProCallbackListener.onLoginProcess(RequestBuilder.getInstance().buildLoginResult(1021, userId, userName, sessionId));
    }

    /**
     * True only when a stored record exists and its session id is non-null and not blank after
     * trimming. For example, a session id of "  " counts as no user.
     */
    @Override
    public boolean hasUser(String userName) {
        UserInfo user = DbAccess.getStore().findUser(userName);
        String sessionId = (user == null) ? null : user.getSessionid();

        return (sessionId != null && !sessionId.trim().equals(""));
    }

    /**
     * Returns null when the store has no record for the name. Otherwise only the name and session id
     * are copied.
     */
    @Override
    public Profile getProfile(String userName) {
        Profile result = new Profile();
        UserInfo userRecord = DbAccess.getStore().findUser(userName);

        if (userRecord == null) {
            result = null;
        } else {
            result.setUserName(userName);
            result.setSessionId(userRecord.getSessionid());
        }

        return result;
    }

    /**
     * Reads the store's current profile directly; `getCurrentSession` below makes the same call.
     */
    @Override
    public Profile getCurrentProfile() {
        return DbAccess.getStore().getCurrentProfile();
    }

    @Override
    public List getLoginRecords() {
        return DbAccess.getStore().getLoginHistory();
    }

    @Override
    public UserInfo findUserByName(String userName) {
        return DbAccess.getStore().findUser(userName);
    }

    @Override
    public int indexOfUser(String userName) {
        return DbAccess.getStore().indexOf(userName);
    }

    @Override
    public int getUserCount() {
        return DbAccess.getStore().getCount();
    }

    @Override
    public List getAccounts() {
        return DbAccess.getStore().getUsers();
    }

    @Override
    public void removeUser(String userName) {
        DbAccess.getStore().removeUser(userName);
    }

    /**
     * Does not call the store's clear. It only sends the game a login result built with code 1106
     * and null user id, name and session.
     */
    @Override
    public void clear() {
    	DKProCallbackListener.onLoginProcess(RequestBuilder.getInstance().buildLoginResult(1106, null, null, null));
    }

    /**
     * Empties the local store; `login` calls this at its start, before the input is checked.
     */
    public void clearSession() {
        DbAccess.getStore().clear();
    }

    public Profile getCurrentSession() {
        return DbAccess.getStore().getCurrentProfile();
    }

    /**
     * Posts the config payload from `RequestBuilder` as request type 100. On success, it saves six
     * fields of the `SmsChannelResult` into preferences under fixed keys; events, progress and
     * errors are ignored.
     */
    @Override
    public void logout() {
        // Captured as final so the anonymous listener can reach preferences when the response
        // arrives later.
        final Context activity = DkSdkController.getInstance().getActivity();
        String requestData = RequestBuilder.getInstance().buildConfig();
        NetworkRequester networkRequester = NetworkRequester.getInstance();
        networkRequester.request("https://sdk-api.example/gamesdk/clientActive", 100, requestData, new NetworkListener() {
            @Override
            public void onEvent(NetworkCallback networkEvent, int taskId) {

            }

            @Override
            public void onError(int taskId, int requestType, int errorCode, String message) {

            }

            @Override
            public void onProgress(long current, long total, int taskId) {

            }

            @Override
            public void onSuccess(int taskId, ApiResult result, int requestId) {
                // The cast expects an `SmsChannelResult` for request type 100; any other result
                // type throws `ClassCastException` here.
                SmsChannelResult smsresult = (SmsChannelResult) result;
                PreferenceUtil.getInstance(activity).putString("cmcc", smsresult.getCmcc());
                PreferenceUtil.getInstance(activity).putString("cucc", smsresult.getCucc());
                PreferenceUtil.getInstance(activity).putString("ctcc", smsresult.getCtcc());
                PreferenceUtil.getInstance(activity).putString("all", smsresult.getAll());
                PreferenceUtil.getInstance(activity).putString("strategy", smsresult.getStrategy());
                PreferenceUtil.getInstance(activity).putString("format", smsresult.getFormat());
            }
        });
    }

    /**
     * Returns the store's current session string directly, whereas `getSessionId` goes through the
     * current profile instead.
     */
    @Override
    public String getToken() {
        return DbAccess.getStore().getCurrentSession();
    }

    /**
     * Returns the session id of the current (type-2) profile. It gives null when there is no profile
     * or the lookup throws.
     */
    @Override
    public String getSessionId() {
        try {
            Profile current = getCurrentSession();
            return (current == null) ? null : current.getSessionId();
        } catch (Exception ex) {
            // no session stored
        }
        return null;
    }

    /**
     * Resolves the record from the current profile's user name and gives 0 when the store returns
     * no record. `getPhoneNumber`, `getLoginType` and `getCurrentUserId` use the same lookup,
     * returning null or 0.
     */
    @Override
    public int getState() {
        UserInfo user = DbAccess.getStore().findUser(getUserName());
        return (user == null) ? 0 : user.getUserState();
    }

    @Override
    public String getUserName() {
        Profile current = getCurrentSession();
        return (current == null) ? null : current.getUserName();
    }

    @Override
    public String getPhoneNumber() {
        UserInfo user = DbAccess.getStore().findUser(getUserName());
        return (user == null) ? null : user.getPhoneNumber();
    }

    /**
     * A name set through `setLastUsername` wins. Otherwise, the first login record is cast to
     * `String`, so the history must hold names; an empty history gives null.
     */
    @Override
    public String getLastUsername() {
        if (lastUsername != null) {
            return lastUsername;
        }
        List names = getLoginRecords();
        return names.isEmpty() ? null : (String) names.get(0);
    }

    @Override
    public void setLastUsername(String userName) {
        lastUsername = userName;
    }

    @Override
    public int getLoginType() {
        UserInfo user = DbAccess.getStore().findUser(getUserName());
        return (user == null) ? 0 : user.getLoginType();
    }

    @Override
    public String getCurrentUserId() {
        UserInfo user = DbAccess.getStore().findUser(getUserName());
        return (user == null) ? null : user.getUserId();
    }

    /**
     * The stored record with this user id, or null.
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        // Linear scan over every stored user where the first match wins. Records with a null user
        // id are skipped, so a null `userId` never matches.
        List users = DbAccess.getStore().getUsers();
        for (int i = 0; i < users.size(); i++) {
            UserInfo user = (UserInfo) users.get(i);
            if (user.getUserId() != null && user.getUserId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    @Override
    public boolean isPhoneBound(String userId) {
        // Bound means a matching record with a non-null, non-empty phone number; an unknown user
        // id gives false.
        UserInfo user = getUserInfo(userId);
        return user != null && user.getPhoneNumber() != null && !user.getPhoneNumber().equals("");
    }

    /**
     * Acts only while `functionCode` is 4001, set by `openView(4001)`. The error code picks the
     * event sent to the main module, with `extra` and `requestCode` passed through. For example,
     * 504 sends `ET_LoadFailedByTimeOut`, and an unlisted code such as 500 sends
     * `ET_LoadFailedByOther`.
     */
    @Override
    public void onResponse(int errorCode, int requestCode, Object extra) {
        if(functionCode == 4001){
            if (errorCode == 0) {
                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_LoginSucess, extra , requestCode);
            } else if (errorCode == 1001) {
                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_LoadFailedByNetwork, extra , requestCode);
            } else if (errorCode == 504) {
                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_LoadFailedByTimeOut, extra , requestCode);
            } else if (errorCode == 1004) {
                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_LoadFailedByNeedLogin, extra , requestCode);
            } else {
                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_LoadFailedByOther, extra , requestCode);
            }
        }
    }

    /**
     * Not gated by `functionCode`. It builds the result string for any state, saves tabs with the
     * welcome-back tip only for state 1021, and always forwards the result to the API login
     * callback.
     */
    @Override
    public void onComplete(int state, String userId, String userName, String sessionId, List tabItems) {
        String result = RequestBuilder.getInstance().buildLoginResult(state, userId, userName, sessionId);
        if(state == 1021){
            this.saveTabs(tabItems,true);
        }
        DKProCallbackListener.onDKSupportForAPILoginProcess(result);
    }

    /**
     * Acts only when `functionCode` is 1001, which `openView(1001)` sets when it starts auto
     * login. Result codes not listed here are ignored as well.
     */
    @Override
    public void onResult(int resultCode, String userId, String userName, String sessionId, int requestCode, List tabItems) {
        if(functionCode == 1001){
            // On success the tabs are saved before the game is notified. With a nonzero requestCode,
            // the main module also gets ET_LoginSucess.
            if (resultCode == 1021) {
                this.saveTabs(tabItems,true);
                String result = RequestBuilder.getInstance().buildLoginResult(1021, userId, userName, sessionId);
                if(requestCode == 0){
                    DKProCallbackListener.onLoginProcess(result);
                }else{
                    DKProCallbackListener.onLoginProcess(result);
                    DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_LoginSucess, null, requestCode);
                }

            } else if (resultCode == 1022) {
                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_LoginFailed, null, requestCode);
            } else if (resultCode == 1004) {
                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_NeedLogin, userId, requestCode);
            } else if (resultCode == 2001) {
                // Kept so the 2003 branch can rebuild the menu through `reload` once the phone is
                // bound.
                this.tabItems = tabItems;
                // The new account reaches the bind-phone view as a `UserInfo` holding only its id,
                // name and session id.
                UserInfo userInfo = new UserInfo();
                userInfo.setUserId(userId);
                userInfo.setUserName(userName);
                userInfo.setSessionid(sessionId);

                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_GORegBindPhone, userInfo, requestCode);
                this.tabItems = tabItems;
            } else if (resultCode == 2002) {
                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_RegisterFailed, null, requestCode);
            }else if(resultCode == 2003){
                // phone bound after registering: report the login, rebuild the menu from the tabs
                // the 2001 branch kept, and close the container
                DKProCallbackListener.onLoginProcess(RequestBuilder.getInstance().buildLoginResult(1021, userId, userName, sessionId));
                // `reload` calls `saveTabs` with `isLoginAction` false, so the tip uses the
                // `dk_user_welcome_add_info` string rather than the welcome-back one.
                this.reload();
                DkSdkController.getInstance().getMainModule().getContainer().clearViews();
                DkSdkController.getInstance().getMainModule().getContainer().finish();

            }else if(resultCode == 2004 ){
                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_BindFailed, null, requestCode);
            }else if(resultCode == 1012){
                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_HasBindPhone, null, requestCode);
            }else if (resultCode == 1008) {
                DkSdkController.getInstance().getMainModule().notifyEvent(EventType.ET_VertifyFailed, null, requestCode);
            }
        }
    }

    /**
     * Uses the tabs stored by the last 2001 result. If none were stored, the list is null and
     * `saveTabs` installs an empty menu.
     */
    @Override
    public void reload() {
        this.saveTabs(this.tabItems,false);
    }

    /**
     * Leaves `functionCode` unchanged and hands an intent for the container activity, carrying
     * `function_code` 5001, to the main module together with the callback.
     */
    @Override
    public void initialize(Context context, IDKSDKCallBack callback) {
        Intent intent = new Intent(context, DKContainerActivity.class);
        intent.putExtra("function_code", 5001);
        DkSdkController.getInstance().getMainModule().dispatchIntent(context, intent, callback);
    }

    public void login(Context context, IDKSDKCallBack callback, String username, String password, boolean showProgress) {
        // The store is cleared before the input check, so even an empty username or password,
        // which only opens the login view, leaves no current session.
        clearSession();
        if ((username == null || username.equals("")) || (password == null || password.equals("")))
            DkSdkController.getInstance().getMainModule().openViewWithData(ViewType.VT_UserLoginView, null);
        else {
            // The remember flag is set before the request is sent, so it stays true whatever the
            // login outcome.
            PreferenceUtil.getInstance(context).putBoolean("dk_remember_login_state", true);
            UserLogin request = new UserLogin();
            request.login(context, username, password, this, showProgress);
        }
    }

    /**
     * The type is stored first because onResponse and onResult check it later to decide whether
     * to act. An unknown type is still stored, even though it opens nothing.
     */
    public void openView(int type, IDKSDKCallBack callback) {
        functionCode = type;
        // Only type 1001 starts a flow; 3001, 4001 and 5001 just open their desk-tools view.
        if(type == 1001){
            loginFlow.startAutoLogin(this);
        }else if(type == 3001){
            DkSdkController.getInstance().getMainModule().openViewWithData(ViewType.VT_DeskToolsZQView, null);
        }else if(type == 4001){
            DkSdkController.getInstance().getMainModule().openViewWithData(ViewType.VT_DeskToolsCSView, null);
        }else if(type == 5001){
            DkSdkController.getInstance().getMainModule().openViewWithData(ViewType.VT_DeskToolsAccountView, null);
        }
    }

    /**
     * Dispatches UI events. Most `ET_GO`/`ET_Go` cases open a view, some passing `data` along.
     * Most `ET_DO`/`ET_Do` cases cast `data` to the expected type and start a helper that reports
     * back here with `requestCode`, so a wrong data type throws at the cast. Unknown events are
     * ignored.
     */
    @Override
    public void openView(ViewType fromView, EventType event, Object data, int requestCode) {
        switch (event) {
            case ET_DoUserLoginAction: {
                GameAccount account = (GameAccount) data;
                loginFlow.dispatchLogin(account , this , requestCode);
                break;
            }
            case ET_GOLoginView: {
                // Existing container views are cleared before the login view is opened.
                DkSdkController.getInstance().getMainModule().getContainer().clearViews();
                DkSdkController.getInstance().getMainModule().openViewWithData(ViewType.VT_UserLoginView, null);
                break;
            }
            case ET_PhoneRegister: {
                // The replacement becomes the shared flow, so later `ET_DoUserLoginAction` events
                // and `openView(1001)` use this new instance.
                loginFlow = new LoginFlow();
                loginFlow.startLogin(requestCode, this);
                break;
            }
            case ET_DOUserRegisterAction: {
                registerHelper = new RegisterAction();
                RegisterInfo registerInfo = (RegisterInfo)data;
                registerHelper.register(registerInfo, this, requestCode);
                break;
            }
            case ET_DOBdLoginAciton: {
                bdLoginHelper = new LoginAction();
                GameAccount account = (GameAccount) data;
                bdLoginHelper.startLogin(account, this, requestCode);
                break;
            }
            case ET_GORegBindPhone: {
                DkSdkController.getInstance().getMainModule().openViewWithData(ViewType.VT_RegBindPhone, data);
                break;
            }
            case ET_GoBaiDuLoginView: {
                DkSdkController.getInstance().getMainModule().openViewWithData(ViewType.VT_BaiDuLoginView, null);
                break;
            }
            case ET_GORegLicence: {
                DkSdkController.getInstance().getMainModule().openViewWithData(ViewType.VT_RegLicence, null);
                break;
            }
            case ET_GOForgetPsw: {
                DkSdkController.getInstance().getMainModule().openViewWithData(ViewType.VT_UserFindPwdView, data);
                break;
            }
            case ET_GOFindHint: {
                DkSdkController.getInstance().getMainModule().openViewWithData(ViewType.VT_UserFindPsdHintView, data);
                break;
            }
            case ET_DOFindPsw: {
                findPwdHelper = new FindPasswordAction();
                String userName = (String)data;
                findPwdHelper.findPassword(userName, this , requestCode);
                break;
            }
            case ET_DOBindPhone: {
                BindPhoneParams bindPhoneParams = (BindPhoneParams)data;
                bindPhoneHelper = new BindPhoneAction();
                bindPhoneHelper.startBindPhone(bindPhoneParams, this, requestCode);
                break;
            }
            case ET_GoUserRegistUI: {
                DkSdkController.getInstance().getMainModule().openViewWithData(ViewType.VT_UserRegistView, null);
                break;
            }
            case ET_LoadCustomerData: {
                // The request is given this object, which implements `HelpCenterCallback`,
                // together with `requestCode`.
                customerDataHelper = new HelpCenterRequest();
                customerDataHelper.load(this, requestCode);
                break;
            }
            default:
                break;
        }
    }


    /**
     * Turns the server tab list into the floating menu's options and starts the background
     * service. Two TipItems labelled "账号" and "客服" are appended to a copy of the caller's list
     * before conversion, so the caller's list is left as it was. A null list still runs the rest
     * of the method, with an empty tab set.
     */
    @Override
    public void saveTabs(List tabItems,boolean isLoginAction) {
        // Starts empty, so a null `tabItems` yields an empty option list.
        List<Option> list = new ArrayList<Option>();
        if(tabItems != null){
            tabItems = new ArrayList(tabItems);
            // append the fixed account and customer service tabs
            TipItem item = new TipItem();
            item.setName("账号");
            tabItems.add(item);
            TipItem item1 = new TipItem();
            item1.setName("客服");
            tabItems.add(item1);

            // Server tabs come first, then the two fixed ones. For example, two server tabs give
            // four options with width values 0 to 3, and the fixed tabs get 2 and 3.
            for(int i = 0;i< tabItems.size();i++){
                Option option = new Option();
                // The loop index is stored through `setWidth`, and a drawable id through
                // `setHeight` only for the six labels below; any other label skips `setHeight`.
                option.setWidth(i);
                option.setLabel(((TipItem) tabItems.get(i)).getLabel());
                option.setValue(((TipItem) tabItems.get(i)).getValue());
                if(option.getLabel().equals("账号")){
                    option.setHeight(ResourceUtil.getDrawableId(DkSdkController.getInstance().getMainModule().getContext(), "dk_suspension_user_account_selector"));
                }else if(option.getLabel().equals("专区")){
                    option.setHeight(ResourceUtil.getDrawableId(DkSdkController.getInstance().getMainModule().getContext(), "dk_suspension_prefecture_selector"));
                }else if(option.getLabel().equals("消息")){
                    option.setHeight(ResourceUtil.getDrawableId(DkSdkController.getInstance().getMainModule().getContext(), "dk_suspension_message_selector"));
                }else if(option.getLabel().equals("论坛")){
                    option.setHeight(ResourceUtil.getDrawableId(DkSdkController.getInstance().getMainModule().getContext(), "dk_suspension_forum_selector"));
                }else if(option.getLabel().equals("客服")){
                    option.setHeight(ResourceUtil.getDrawableId(DkSdkController.getInstance().getMainModule().getContext(), "dk_suspension_customer_selector"));
                }else if(option.getLabel().equals("推荐")){
                    option.setHeight(ResourceUtil.getDrawableId(DkSdkController.getInstance().getMainModule().getContext(), "dk_suspension_recommend_selector"));
                }

                list.add(option);
            }
        }

        // This runs whether or not any tabs were given, so the menu options are always replaced,
        // even with an empty list.
        OrientationHelper.getInstance().setLandscapeOverride(true);
        // Static field, so the new options are seen by every reader of
        // `SuspensionMenu.tabOptions`.
        SuspensionMenu.tabOptions = list;
        // The service start runs on each call, both after a login and on `reload`.
        ServiceHub.getInstance().start(DkSdkController.getInstance().getMainModule().getContext());


        // Only the trailing string differs between the two branches: `dk_user_welcome_back_info`
        // after a login and `dk_user_welcome_add_info` on reload. Both start with the nickname
        // from `DisplayFormatter` followed by " , ".
        if(isLoginAction){
            WelcomeTip.show(DkSdkController.getInstance().getMainModule().getContext(),DisplayFormatter.getInstance().truncateNickname()+" , ",
                    DkSdkController.getInstance().getMainModule().getContext().getString(ResourceUtil.getStringId(DkSdkController.getInstance().getMainModule().getContext(), "dk_user_welcome_back_info")));
        }else{
            WelcomeTip.show(DkSdkController.getInstance().getMainModule().getContext(),DisplayFormatter.getInstance().truncateNickname()+" , ",
                    DkSdkController.getInstance().getMainModule().getContext().getString(ResourceUtil.getStringId(DkSdkController.getInstance().getMainModule().getContext(), "dk_user_welcome_add_info")));
        }
    }

}
