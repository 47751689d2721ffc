package com.bridetra.platform.alipay;

/**
 * 支付宝返回的结果串. getStatus()为1表示结果里的签名没有通过检查:
 * 这里没有支付宝的公钥, 带签名的结果都不能验证.
 */
public class ResultParser {

    private final String result;

    public ResultParser(String result) {
        this.result = result;
    }

    public int getStatus() {
        // Any result containing "sign=" counts as status 1, whatever else it says.
        return result.contains("sign=") ? 1 : 0;
    }
}
