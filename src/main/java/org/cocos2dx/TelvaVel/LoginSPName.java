/*
 * Lists the login sources, each with a fixed integer code: NONE is -1 and the others are 1 to 6.
 */
package org.cocos2dx.TelvaVel;

public enum LoginSPName {
    NONE(-1), XIAOMI(1), UC(2), AP360(3), AP91(4), DANGLE(5), BAIDU(6);
    private final int code;

    private LoginSPName(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
