package org.third_party_api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bridetra.platform.DkPlatformSettings;
import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.ui.DKContainerActivity;

import org.cocos2dx.TelvaVel.IBuy;
import org.cocos2dx.TelvaVel.ILogin;
import org.cocos2dx.TelvaVel.LoginInfo;
import org.cocos2dx.TelvaVel.LoginSPName;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏与平台sdk之间的接口
 */
public class SDKAPI {
    private static final String TAG = "SDKAPI";
    private static Activity ms_activity;

    public static void init(Activity activity) {
        ms_activity = activity;
        DkPlatformSettings settings = new DkPlatformSettings();
        settings.setAppid("1000");
        settings.setAppkey("YOUR_APP_KEY");
        settings.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_GAME);
        // 横屏, 与清单中的screenOrientation一致
        settings.setOrient(1);
        DkSdkController.getInstance().init(activity, settings);
    }

    /**
     * 1001: 登录(自动登录流程), 结果为登录流程的json: state_code 1021 成功, 1106 取消
     */
    public static void login(final ILogin login) {
        Intent intent = new Intent(ms_activity, DKContainerActivity.class);
        intent.putExtra("function_code", 1001);
        DkSdkController.getInstance().dispatchIntent(ms_activity, intent, new IDKSDKCallBack() {
            @Override
            public void onResponse(String json) {
                Log.i(TAG, "login process: " + json);
                try {
                    int stateCode = new JSONObject(json).getInt("state_code");
                    if (stateCode == 1021) {
                        LoginInfo info = new LoginInfo(LoginSPName.BAIDU);
                        info.setJson(json);
                        login.loginSucess(info);
                    } else if (stateCode == 1106) {
                        login.LoginCancel();
                    } else {
                        login.loginFailed();
                    }
                } catch (JSONException e) {
                    login.loginFailed();
                }
            }
        });
    }

    /**
     * 2001: 交给支付模块(支付中心). 支付结果的回传随支付中心一起加入.
     */
    public static void pay(final IBuy buy, int rmb, String json) {
        Intent intent = new Intent();
        intent.putExtra("function_code", 2001);
        intent.putExtra("rmb", rmb);
        intent.putExtra("json", json);
        DkSdkController.getInstance().dispatchIntent(ms_activity, intent, new IDKSDKCallBack() {
            @Override
            public void onResponse(String result) {
                Log.i(TAG, "pay process: " + result);
            }
        });
    }

    /**
     * 清除保存的登录状态并停止sdk的服务
     */
    public static void logout() {
        DkSdkController.getInstance().resetSession();
    }

    public static void exitGame() {
        ms_activity.finish();
    }

    public static void destroy() {
        DkSdkController.getInstance().destroy(ms_activity);
    }
}
