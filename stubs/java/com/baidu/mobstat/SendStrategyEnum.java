/*
 * Stand-in for the statistics SDK's send-strategy enum (com.baidu.mobstat.SendStrategyEnum).
 */
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
