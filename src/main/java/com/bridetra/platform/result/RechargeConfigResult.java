package com.bridetra.platform.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值配置结果。
 */
public class RechargeConfigResult extends ApiResult {

    private String acceptTime;
    private String currentKubiNum;
    private String newKubiNum;
    private String exchangeRatio;
    private String gameBiName;
    private String needMoney;
    private String lastPayMethod;
    private String noticeInfo;
    /**
     * Stays false until setHaveActivity is called.
     */
    private boolean haveActivity;
    /**
     * rechargeForPrize and winPrizeAmount both stay 0 until set.
     */
    private int rechargeForPrize;
    /**
     * prizes and winnerUsers are typed ArrayList, so their setters accept only ArrayList
     * instances.
     */
    private ArrayList<String> prizes;
    private ArrayList<String> winnerUsers;
    private int winPrizeAmount;
    private List<PayMethodItem> payMethods;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setCurrentKubiNum(String currentKubiNum) {
        this.currentKubiNum = currentKubiNum;
    }

    public void setNewKubiNum(String newKubiNum) {
        this.newKubiNum = newKubiNum;
    }

    public void setExchangeRatio(String exchangeRatio) {
        this.exchangeRatio = exchangeRatio;
    }

    public void setGameBiName(String gameBiName) {
        this.gameBiName = gameBiName;
    }

    public void setNeedMoney(String needMoney) {
        this.needMoney = needMoney;
    }

    public void setLastPayMethod(String lastPayMethod) {
        this.lastPayMethod = lastPayMethod;
    }

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public void setHaveActivity(boolean haveActivity) {
        this.haveActivity = haveActivity;
    }

    public void setRechargeForPrize(int rechargeForPrize) {
        this.rechargeForPrize = rechargeForPrize;
    }

    public void setPrizes(ArrayList<String> prizes) {
        this.prizes = prizes;
    }

    public void setWinnerUsers(ArrayList<String> winnerUsers) {
        this.winnerUsers = winnerUsers;
    }

    public void setWinPrizeAmount(int winPrizeAmount) {
        this.winPrizeAmount = winPrizeAmount;
    }

    public void setPayMethods(List<PayMethodItem> payMethods) {
        this.payMethods = payMethods;
    }

    public String getNoticeInfo() {
        return noticeInfo;
    }

    public boolean isHaveActivity() {
        return haveActivity;
    }

    public int getRechargeForPrize() {
        return rechargeForPrize;
    }

    public ArrayList<String> getPrizes() {
        return prizes;
    }

    public ArrayList<String> getWinnerUsers() {
        return winnerUsers;
    }

    public int getWinPrizeAmount() {
        return winPrizeAmount;
    }

    /**
     * Returns the stored list, not a copy. It is null until setPayMethods is called.
     */
    public List<PayMethodItem> getPayMethods() {
        return payMethods;
    }
}
