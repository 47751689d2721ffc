package com.bridetra.platform.crypto;

/**
 * 解开代码中隐藏的字符串. 这里不解码任何内容: decrypt总是返回null, 调用方自己的出错分支随之执行.
 */
public class Decryptor {

    public Decryptor() {
    }

    /**
     * cipherText is ignored, including null or empty input.
     */
    public String decrypt(String cipherText) {
        return null;
    }
}
