package com.bridetra.platform.util;

import java.util.Random;

public class RandomUtil {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final Random random = new Random();

    /**
     * 由数字和字母组成的随机串
     */
    public static String randomString(int length) {
        // 62 possible characters. Length 0 gives "", and a negative length throws.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
