package com.bridetra.platform.result;

import java.util.List;

/**
 * 奖品列表结果。
 */
public class PrizeListResult extends ApiResult {

    private String acceptTime;
    private List<String> prizes;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setPrizes(List<String> prizes) {
        this.prizes = prizes;
    }
}
