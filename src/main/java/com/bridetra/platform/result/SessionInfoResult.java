package com.bridetra.platform.result;

/**
 * 会话信息结果（类型 3）。
 */
public class SessionInfoResult extends AccountResult {
}
