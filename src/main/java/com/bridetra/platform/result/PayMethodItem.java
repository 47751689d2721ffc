package com.bridetra.platform.result;

import java.util.List;

/**
 * 一种支付方式。
 */
public class PayMethodItem {

    private String category;
    private String name;
    private boolean lastUsed;
    /**
     * Input lengths and amounts are kept as strings, exactly as set.
     */
    private List<String> inputLengths;
    private List<String> availableAmounts;
    /**
     * Stays 0 until setQuota is called.
     */
    private int quota;
    private String type;
    private String seq;
    private String specificType;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastUsed(boolean lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setInputLengths(List<String> inputLengths) {
        this.inputLengths = inputLengths;
    }

    public void setAvailableAmounts(List<String> availableAmounts) {
        this.availableAmounts = availableAmounts;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setSpecificType(String specificType) {
        this.specificType = specificType;
    }

    public String getName() {
        return name;
    }

    /**
     * False until setLastUsed is called.
     */
    public boolean isLastUsed() {
        return lastUsed;
    }

    /**
     * Returns the stored list, not a copy. It is null until set.
     */
    public List<String> getAvailableAmounts() {
        return availableAmounts;
    }

    public int getQuota() {
        return quota;
    }

    public String getSpecificType() {
        return specificType;
    }
}
