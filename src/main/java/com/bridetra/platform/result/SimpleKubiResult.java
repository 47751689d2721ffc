package com.bridetra.platform.result;

/**
 * 酷币余额结果。
 */
public class SimpleKubiResult extends ApiResult {

    /**
     * Filled only through setCurrentKubiNum. The value is kept as a string.
     */
    private String currentKubiNum;

    public void setCurrentKubiNum(String currentKubiNum) {
        this.currentKubiNum = currentKubiNum;
    }
}
