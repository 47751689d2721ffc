package com.bridetra.platform.result;

/**
 * 酷币余额结果（类型 103）。
 */
public class KubiInfoResult extends ApiResult {

    private String currentKubiNum;

    public void setCurrentKubiNum(String currentKubiNum) {
        this.currentKubiNum = currentKubiNum;
    }

    /**
     * Returns the value set by setCurrentKubiNum.
     */
    public String getKubiBalance() {
        return currentKubiNum;
    }
}
