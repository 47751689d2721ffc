package com.bridetra.platform.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 无用户名注册结果（类型 50）。
 */
public class TipSessionResult extends ApiResult {

    private String acceptTime;
    private int registType;
    private String sessionId;
    private String userId;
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

    public void setRegistType(int registType) {
        this.registType = registType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCurrentKubiNum(String currentKubiNum) {
        this.currentKubiNum = currentKubiNum;
    }

    public String getRemainKuBi() {
        return currentKubiNum;
    }

    public void setTips(List<TipItem> tips) {
        this.tips = tips;
    }

    public ArrayList<TipItem> getItems() {
        return (ArrayList<TipItem>) tips;
    }

    public void setIdentification(boolean identification) {
        this.identification = identification;
    }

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
