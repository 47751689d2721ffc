/*
 * Defines the purchase callback: success receives an info string, and cancel receives one of the
 * codes below, which are zero or negative.
 */
package org.cocos2dx.TelvaVel;

public interface IBuy {
    public static final int BUY_EXIT = 0;
    public static final int BUY_CANCEL = -1;
    public static final int BUY_FAILED = -2;
    public static final int BUY_ING = -3;

    void buySucess(String info);

    void buyCancel(int action_code);
}
