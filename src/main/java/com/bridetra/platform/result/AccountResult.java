package com.bridetra.platform.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录类结果(类型 3, 4, 13, 41, 45, 50, 70)共有的账号字段。
 */
public abstract class AccountResult extends ApiResult {

    /**
     * Fields shared by the login result subclasses. Some getters below have names that differ from
     * their setters.
     */
    private String acceptTime;
    private String userId;
    private String userName;
    private int registType;
    private String sessionId;
    private String phoneNumber;
    private String currentKubiNum;
    private List<TipItem> tips;
    private boolean identification;
    private String identifyName;
    private String identifyNumber;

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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setRegistType(int registType) {
        this.registType = registType;
    }

    public int getRegistType() {
        return registType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCurrentKubiNum(String currentKubiNum) {
        this.currentKubiNum = currentKubiNum;
    }

    /**
     * Returns the value stored by setCurrentKubiNum.
     */
    public String getRemainKuBi() {
        return currentKubiNum;
    }

    public void setTips(List<TipItem> tips) {
        this.tips = tips;
    }

    /**
     * Casts the stored list back to ArrayList, so setTips must be given an ArrayList or null. A
     * null list is returned as null.
     */
    public ArrayList<TipItem> getItems() {
        return (ArrayList<TipItem>) tips;
    }

    public void setIdentification(boolean identification) {
        this.identification = identification;
    }

    /**
     * False until setIdentification is called.
     */
    public boolean getIdentification() {
        return identification;
    }

    public void setIdentifyName(String identifyName) {
        this.identifyName = identifyName;
    }

    public String getIdentifyName() {
        return identifyName;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }
}
