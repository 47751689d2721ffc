package com.bridetra.platform.result;

/**
 * 只有错误码和错误信息的结果（类型 102）。
 */
public class BaseStatusResult extends ApiResult {
}
