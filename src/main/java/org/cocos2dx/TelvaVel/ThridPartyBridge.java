/*
 * Static bridge between native game code and third-party services. Calls from the game for
 * payment, login, logout, sharing and analytics go to SDKAPI, ShareSDK or Umeng. Results come back
 * through the native methods declared here, which LoginCallback and ShareCallback invoke. The
 * activity stored by initThridPartyBridge is needed by share and um_event.
 */
package org.cocos2dx.TelvaVel;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.third_party_api.SDKAPI;

public class ThridPartyBridge {
    private static TelvaVel ms_curAct = null;
    private static final String TAG = "ThridPartyBridge";

    public static void initThridPartyBridge(TelvaVel act) {
        ms_curAct = act;
    }

    /**
     * orderJson must be a JSON object whose rmb field is an Integer. A missing or non-integer rmb, or
     * a missing log field, throws; only JSONException is caught.
     */
    public static void chongzhi(String orderJson) {
        try {
            JSONTokener jsonParser = new JSONTokener(orderJson);
            // If the top-level JSON value is not an object, for example an array, this cast throws
            // ClassCastException, which the catch below does not handle.
            JSONObject order = (JSONObject) jsonParser.nextValue();
            // For example, {"rmb":6,...} gives 6. An rmb written as 6.0 parses as a Double, so the
            // cast fails.
            int rmb = (Integer) order.get("rmb");

            Log.i(TAG, order.get("heroName").toString());
            Log.i(TAG, order.get("heroId").toString());
            Log.i(TAG, order.get("idx").toString());
            Log.i(TAG, order.get("ybcount").toString());
            Log.i(TAG, order.get("rmb").toString());
            // The unmodified order JSON is passed both to the callback and to pay, together with
            // the amount parsed from it.
            SDKAPI.pay(new PayCallback(orderJson), rmb, orderJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void exitSDK() {
        SDKAPI.logout();
    }

    public static void exitGame() {
        SDKAPI.exitGame();
    }

    public static void login() {
        // Each login attempt creates a fresh LoginCallback, which reports back through loginFinish
        // or loginError.
        SDKAPI.login(new LoginCallback());
    }

    public static void initSDKAfterLogin(String userjson) {
    }

    public static void showSDKIcon() {
    }

    /**
     * Receives the login JSON from LoginCallback.loginSucess.
     */
    public static native void loginFinish(String jsonStr);

    /**
     * 登录的失败回调
     * 
     * @param error
     *            -1: failed, -2: cancel, -3: loading
     */
    public static native void loginError(int error);

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    /**
     * Called from the activity's onDestroy before its super call.
     */
    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
        SDKAPI.destroy();
    }

    public static void onStop() {

    }

    public static void share(String title, String content) {
        Log.d(TAG, "title:" + title);
        Log.d(TAG, "content:" + content);
        SinaWeibo.ShareParams shareParams = new SinaWeibo.ShareParams();
        // Only the text field of the share parameters is filled in.
        shareParams.text = content;
        // Sharing goes to SinaWeibo, and only the text is set; the title is only logged.
        Platform weibo = ShareSDK.getPlatform(ms_curAct, SinaWeibo.NAME);
        weibo.setPlatformActionListener(new ShareCallback());
        weibo.share(shareParams);
    }

    public static void um_event(String event) {
        Log.d(TAG, "um event>>>" + event);
        // TelvaVel.onCreate sets ms_curAct before it sends its first event.
        MobclickAgent.onEvent(ms_curAct, event);

    }

    /**
     * ShareCallback sends 1 on completion, and 0 on cancel or error, with a message or error text.
     */
    public static native void sharedFinish(int action_code, String info);

    public static native void chongzhiFinish(String jsonstr);

    public static native void chongzhiCancel(int code);

    public static native void returnToLogin();
}
