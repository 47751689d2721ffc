/*
 * Defines the login callback, with one success outcome and three non-success outcomes.
 */
package org.cocos2dx.TelvaVel;

/*
 * 登录回调接口
 */
public interface ILogin {
    void loginSucess(LoginInfo info);

    void LoginCancel();

    void loginFailed();

    void loginIng();
}
