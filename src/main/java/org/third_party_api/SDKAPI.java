package org.third_party_api;

import android.app.Activity;
import android.util.Log;

import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.DkPlatformSettings;
import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.pay.PayController;

import org.cocos2dx.TelvaVel.IBuy;
import org.cocos2dx.TelvaVel.ILogin;
import org.cocos2dx.TelvaVel.LoginInfo;
import org.cocos2dx.TelvaVel.LoginSPName;
import org.cocos2dx.TelvaVel.ThridPartyBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏与平台sdk之间的接口
 */
public class SDKAPI {
    private static final String TAG = "SDKAPI";
    /**
     * Set by init; before init it is null, and every call below passes or uses it.
     */
    private static Activity ms_activity;

    public static void init(Activity activity) {
        ms_activity = activity;
        DkPlatformSettings settings = new DkPlatformSettings();
        settings.setAppid("1000");
        settings.setAppkey("YOUR_APP_KEY");
        settings.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_GAME);
        // 横屏, 与清单中的screenOrientation一致
        settings.setOrient(1);
        // The settings must be complete here; they are handed over once, at init.
        DkPlatform.init(activity, settings);
        // 悬浮菜单(账号管理)中切换账号: state_code 2005, 游戏回到登录
        DkSdkController.getInstance().setSuspendWindowListener(new IDKSDKCallBack() {
            @Override
            public void onResponse(String json) {
                Log.i(TAG, "suspend window: " + json);
                try {
                    // Other state codes are only logged; malformed json is logged and the game
                    // stays where it is.
                    if (new JSONObject(json).getInt("state_code") == 2005) {
                        ThridPartyBridge.returnToLogin();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * 结果为登录流程的json: state_code 1021 成功, 1106 取消
     */
    public static void login(final ILogin login) {
        DkPlatform.login(ms_activity, new IDKSDKCallBack() {
            @Override
            public void onResponse(String json) {
                Log.i(TAG, "login process: " + json);
                try {
                    // A result without state_code throws JSONException and ends in loginFailed,
                    // like an unknown code.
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
     * 交给支付模块(支付中心). 结果为RequestBuilder.buildPayResult的json, state_code见PayController:
     * 0 成功, 1 未支付关闭, 2 取消, 3 失败, 4 已提交未有结果.
     */
    public static void pay(final IBuy buy, int rmb, String json) {
        DkPlatform.pay(ms_activity, rmb, json, new IDKSDKCallBack() {
            @Override
            public void onResponse(String result) {
                Log.i(TAG, "pay process: " + result);
                int stateCode;
                try {
                    // An unparsable result counts as PAY_FAILED and so reaches BUY_FAILED.
                    stateCode = new JSONObject(result).getInt("state_code");
                } catch (JSONException e) {
                    stateCode = PayController.PAY_FAILED;
                }
                switch (stateCode) {
                    case PayController.PAY_SUCCESS:
                        buy.buySucess(result);
                        break;
                    // Closing without paying, cancelling and a submitted payment with no result
                    // yet all go through buyCancel, each with its own IBuy code.
                    case PayController.PAY_EXIT:
                        buy.buyCancel(IBuy.BUY_EXIT);
                        break;
                    case PayController.PAY_CANCEL:
                        buy.buyCancel(IBuy.BUY_CANCEL);
                        break;
                    case PayController.PAY_SUBMITTED:
                        buy.buyCancel(IBuy.BUY_ING);
                        break;
                    default:
                        // PAY_FAILED and any code not listed above end here.
                        buy.buyCancel(IBuy.BUY_FAILED);
                }
            }
        });
    }

    public static void logout() {
        DkPlatform.logout();
    }

    public static void exitGame() {
        // Only finishes the activity; DkPlatform.destroy is a separate call. Before init
        // ms_activity is null and this throws NullPointerException.
        ms_activity.finish();
    }

    public static void destroy() {
        DkPlatform.destroy(ms_activity);
    }
}
