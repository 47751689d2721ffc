/*
 * Stand-in for the account SDK's bind type setting (com.baidu.sapi2.social.config.BindType).
 */
package com.baidu.sapi2.social.config;

public enum BindType {
    EXPLICIT
}
