package com.bridetra.platform.ui.model;

/**
 * 常见问题的一条：问题和回答。
 */
public class CommonQuestionItem {

    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the question text stored by setKey.
     */
    public String getTitle() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
