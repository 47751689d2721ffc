package com.bridetra.platform.util;

public class StringUtil {

    /**
     * 隐去名字中间部分: 保留首尾各一个字, 中间用***代替(两个字的名字只留第一个字)
     */
    public static String maskName(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        if (name.length() == 2) {
            // Examples: "张三" gives "张*", "张小明" gives "张***明", "abcdef" gives "a***f".
            return name.charAt(0) + "*";
        }
        return name.charAt(0) + "***" + name.charAt(name.length() - 1);
    }
}
