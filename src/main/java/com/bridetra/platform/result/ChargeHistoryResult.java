package com.bridetra.platform.result;

import java.util.List;

/**
 * 充值记录结果（类型 34）。
 */
public class ChargeHistoryResult extends ApiResult {

    private String kubiBalance;
    private String gameBiName;
    private List<ChargeRecord> chargeRecords;

    public void setKubiBalance(String kubiBalance) {
        this.kubiBalance = kubiBalance;
    }

    /**
     * Returns the value set by setKubiBalance.
     */
    public String getBalance() {
        return kubiBalance;
    }

    public void setGameBiName(String gameBiName) {
        this.gameBiName = gameBiName;
    }

    /**
     * Returns the name set by setGameBiName.
     */
    public String getUnit() {
        return gameBiName;
    }

    public void setChargeRecords(List<ChargeRecord> chargeRecords) {
        this.chargeRecords = chargeRecords;
    }

    /**
     * Returns the stored list, not a copy. It is null until set.
     */
    public List<ChargeRecord> getRecords() {
        return chargeRecords;
    }
}
