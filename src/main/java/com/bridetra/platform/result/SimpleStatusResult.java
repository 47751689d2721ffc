package com.bridetra.platform.result;

/**
 * 只有错误码和错误信息的结果。
 */
public class SimpleStatusResult extends ApiResult {
}
