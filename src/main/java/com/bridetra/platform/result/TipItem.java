package com.bridetra.platform.result;

/**
 * 悬浮菜单的一个标签：名称和地址。
 */
public class TipItem {

    private String name;
    private String url;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * getLabel returns name and getValue returns url.
     */
    public String getLabel() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getValue() {
        return url;
    }
}
