/*
 * Mutable holder for one account: ids, name, phone, session id, balance as a string, registration
 * and login types, state, timestamps and an untyped item list. Getters return the stored reference
 * and setters replace it without checks. A Date or list read from here and then changed also
 * changes this object.
 */
package com.bridetra.platform.user;

import java.util.ArrayList;
import java.util.Date;

public class UserInfo {
    /**
     * Stored as a plain int with no range check; its codes are defined by the callers that set it.
     */
    private int mLoginType;
    private Date mLogoutTime; // 当前用户的注销时间
    private String mPhoneNumber; // 用户手机号
    private int mRegistType; // 用户注册类型
    private String mRemainKuBi; // 用户拥有的酷币数
    private String mSessionid; // sessionid
    private String mUserId; // 用户ID
    private String mUserName; // 用户名
    private int mUserState;// 用户状态
    private Date mLastSyncTime; // 上次同步时间

    /**
     * Stays null until setItems is called, so getItems may return null.
     */
    private ArrayList mItems= null;

    public int getLoginType() {
        return mLoginType;
    }

    public void setLoginType(int loginType) {
        mLoginType = loginType;
    }

    public Date getLogoutTime() {
        return mLogoutTime;
    }

    public void setLogoutTime(Date logoutTime) {
        mLogoutTime = logoutTime;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public int getRegistType() {
        return mRegistType;
    }

    public void setRegistType(int registType) {
        mRegistType = registType;
    }

    public String getRemainKuBi() {
        return mRemainKuBi;
    }

    public void setRemainKuBi(String remainKuBi) {
        mRemainKuBi = remainKuBi;
    }

    public String getSessionid() {
        return mSessionid;
    }

    public void setSessionid(String sessionid) {
        mSessionid = sessionid;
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

    public int getUserState() {
        return mUserState;
    }

    public void setUserState(int userState) {
        mUserState = userState;
    }

    public Date getLastSyncTime() {
        return mLastSyncTime;
    }

    public void setLastSyncTime(Date lastSyncTime) {
        mLastSyncTime = lastSyncTime;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList getItems() {
        return mItems;
    }

    public void setItems(ArrayList items) {
        mItems = items;
    }


    /**
     * Prints every field except mLastSyncTime and mItems. Null fields print as "null", and the
     * session id appears in the output.
     */
    @Override
    public String toString() {

    	return "{mUserId = "+mUserId+", mUserName = "+mUserName
    			+", mPhoneNumber = "+mPhoneNumber+", mRegistType = "+mRegistType
    			+", mRemainKuBi = "+mRemainKuBi
    			+", mSessionid = "+mSessionid+", mLogoutTime = "+mLogoutTime
    	+", mUserState = "+mUserState+", mLoginType = "+mLoginType+"}"	;
    }


}
