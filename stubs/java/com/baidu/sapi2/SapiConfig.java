/*
 * Stand-in for the account SDK's configuration (com.baidu.sapi2.SapiConfig): holds what it is
 * given.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.social.config.BindType;
import com.baidu.sapi2.social.config.Domain;

public class SapiConfig {
    final String tpl;

    final String appId;

    final String signKey;

    final Domain domain;

    final BindType bindType;

    public SapiConfig(String tpl, String appId, String signKey, Domain domain, BindType bindType) {
        this.tpl = tpl;
        this.appId = appId;
        this.signKey = signKey;
        this.domain = domain;
        this.bindType = bindType;
    }

    @Override
    public String toString() {
        return "tpl=" + tpl + " appId=" + appId + " domain=" + domain + " bindType=" + bindType;
    }
}
