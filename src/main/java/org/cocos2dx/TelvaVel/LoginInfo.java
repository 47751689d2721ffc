/*
 * Holds one login result: a JSON string and its source. The source defaults to NONE, and json
 * stays null until setJson is called.
 */
package org.cocos2dx.TelvaVel;

/*
 * 登录信息
 */
public class LoginInfo {
    private String json; // 登录返回的用户信息
    private LoginSPName spname = LoginSPName.NONE; // 登录来源

    public LoginInfo() {
        super();
    }

    public LoginInfo(LoginSPName spname) {
        super();
        this.spname = spname;
    }

    public String getJson() {
        return json;
    }

    public LoginSPName getSpname() {
        return spname;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setSpname(LoginSPName spname) {
        this.spname = spname;
    }

}
