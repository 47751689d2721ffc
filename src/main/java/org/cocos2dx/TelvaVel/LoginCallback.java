/*
 * Forwards login outcomes to native code. Success passes the login JSON to loginFinish. Cancel
 * sends loginError(-2), failure sends -1 and in-progress sends -3.
 */
package org.cocos2dx.TelvaVel;

import android.util.Log;

final class LoginCallback implements ILogin {
    @Override
    public final void loginSucess(LoginInfo info) {
        Log.i("ThridPartyBridge", info.getSpname() + "登录成功");
        ThridPartyBridge.loginFinish(info.getJson());
    }

    @Override
    public final void LoginCancel() {
        Log.i("ThridPartyBridge", "LoginCancel");
        ThridPartyBridge.loginError(-2);
    }

    @Override
    public final void loginFailed() {
        Log.i("ThridPartyBridge", "loginFailed");
        ThridPartyBridge.loginError(-1);
    }

    @Override
    public final void loginIng() {
        Log.i("ThridPartyBridge", "loginIng");
        ThridPartyBridge.loginError(-3);
    }
}
