package com.bridetra.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bridetra.platform.ui.DKContainerActivity;

/**
 * sdk对外的入口: 游戏通过功能号请求sdk的功能, 结果以json交给IDKSDKCallBack.
 * DkSdkController的日志以此类名为标记.
 */
public final class DkPlatform {

    private DkPlatform() {

    }

    public static void init(Activity activity, DkPlatformSettings settings) {
        DkSdkController.getInstance().init(activity, settings);
    }

    /**
     * 登录(功能号1001, 自动登录流程): state_code 1021 成功, 1106 取消
     */
    public static void login(Context context, IDKSDKCallBack callBack) {
        // The function code travels as the "function_code" extra of an intent that starts
        // DKContainerActivity.
        DkSdkController.getInstance().dispatchIntent(context, functionIntent(context, 1001), callBack);
    }

    /**
     * 充值(功能号2001, 支付中心): amount为金额(元), extra为游戏的订单信息
     */
    public static void pay(Context context, int amount, String extra, IDKSDKCallBack callBack) {
        Intent intent = functionIntent(context, 2001);
        // Extra keys "rmb" and "json" carry the amount and the game's order info next to the
        // function code.
        intent.putExtra("rmb", amount);
        intent.putExtra("json", extra);
        DkSdkController.getInstance().dispatchIntent(context, intent, callBack);
    }

    /**
     * 清除保存的登录状态并停止sdk的服务
     */
    public static void logout() {
        DkSdkController.getInstance().resetSession();
    }

    public static void destroy(Context context) {
        DkSdkController.getInstance().destroy(context);
    }

    /**
     * Every request starts the same activity, so only the "function_code" extra tells the requests
     * apart.
     */
    private static Intent functionIntent(Context context, int functionCode) {
        Intent intent = new Intent(context, DKContainerActivity.class);
        intent.putExtra("function_code", functionCode);
        return intent;
    }
}
