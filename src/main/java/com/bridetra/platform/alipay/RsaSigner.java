package com.bridetra.platform.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单的RSA签名: 私钥是Base64的PKCS8, 签名结果也是Base64
 */
public class RsaSigner {

    /**
     * 私钥无效(如未解出)时返回null
     */
    public static String sign(String content, String privateKey) {
        // Bad Base64, a wrong key type or an unknown algorithm all fall to the catch and give
        // null, so callers must check for null.
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            // The verifying side must use the same SHA1WithRSA algorithm.
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encode(signature.sign());
        } catch (Exception e) {
            return null;
        }
    }
}
