/*
 * Stand-in for the account SDK's server domain setting (com.baidu.sapi2.social.config.Domain).
 */
package com.baidu.sapi2.social.config;

public enum Domain {
    DOMAIN_ONLINE
}
