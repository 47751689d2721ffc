package com.bridetra.platform.ui.model;

/**
 * 可提交的问题类型。
 */
public class SubmitQuestionType {

    private String type;
    private String typeName;

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
