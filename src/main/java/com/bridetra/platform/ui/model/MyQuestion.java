package com.bridetra.platform.ui.model;

/**
 * 用户提交过的问题。
 */
public class MyQuestion {

    private String content;
    private String submitTime;
    private String state;
    private String reply;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The question text. getTime and getStatus return the submit time and state as given.
     */
    public String getTitle() {
        return content;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getTime() {
        return submitTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return state;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReply() {
        return reply;
    }
}
