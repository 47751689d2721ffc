package com.bridetra.platform.result;

/**
 * 无用户名注册结果（类型 50）。
 */
public class TipSessionResult extends AccountResult {
}
