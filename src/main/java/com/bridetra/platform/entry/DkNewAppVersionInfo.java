package com.bridetra.platform.entry;

import com.bridetra.platform.result.ApiResult;

/**
 * 新版本信息。
 */
public class DkNewAppVersionInfo extends ApiResult {

    private int type;
    private String apkUrl;
    private String apkVersion;
    private String apkSize;
    private String description;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The setters use underscore names (apk_url and the rest) that differ from the fields. No
     * getters exist, so the values are readable only inside this class.
     */
    public void setApk_url(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setApk_version(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setApk_size(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
