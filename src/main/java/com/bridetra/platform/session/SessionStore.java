package com.bridetra.platform.session;

import android.content.Context;

import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.model.Profile;
import com.bridetra.platform.user.UserInfo;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

import java.util.List;

/**
 * Account and session access used by the view layer. ViewRouter hands out a LoginManager through
 * this type.
 */
public interface SessionStore {
    List getAccounts();


    UserInfo findUserByName(String username);

    /**
     * isLoginAction is passed through as given. Its effect depends on the implementation.
     */
    void saveTabs(List tabItems, boolean isLoginAction);

    /**
     * Returns a position for a user name. The value for an unknown name is up to the
     * implementation.
     */
    int indexOfUser(String username);

    String getSessionId();


    void removeUser(String username);

    int getUserCount();


    Profile getProfile(String username);

    void clear();

    boolean hasUser(String username);

    String getToken();


    Profile getCurrentProfile();
    /** 获取手机号 */
    String getPhoneNumber();

    List getLoginRecords();

    int getState();

    void logout();

    String getUserName();

    /**
     * The account the remembered login uses: the one set here, else the last logged in.
     */
    String getLastUsername();

    void setLastUsername(String username);

    int getLoginType();

    /** 当前登录帐号的用户编号 */
    String getCurrentUserId();

    UserInfo getUserInfo(String userId);

    boolean isPhoneBound(String userId);

    void saveLogin(String uid, String name, String token);

    void reload();

    void initialize(Context context, IDKSDKCallBack callBack);

    /**
     * Same argument order as ViewRouter.openView.
     */
    void openView(ViewType type, EventType event, Object data, int supportCode);
}
