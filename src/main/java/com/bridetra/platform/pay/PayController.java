package com.bridetra.platform.pay;

import android.content.Context;
import android.content.Intent;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.session.ModuleHandler;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewRouter;
import com.bridetra.platform.view2.ViewType;

/**
 * 支付模块: 功能号2001-2099和界面号201-299打开支付中心(DKPaycenterActivity),
 * 支付中心关闭时把结果(RequestBuilder.buildPayResult的json)交给充值请求的回调, 每次充值一次.
 */
public class PayController implements ModuleHandler {

    /** 支付成功 */
    public static final int PAY_SUCCESS = 0;
    /** 没有支付就关闭了支付中心 */
    public static final int PAY_EXIT = 1;
    /** 在支付工具中取消 */
    public static final int PAY_CANCEL = 2;
    /** 下单或支付失败 */
    public static final int PAY_FAILED = 3;
    /** 已交给支付工具, 结果未知 */
    public static final int PAY_SUBMITTED = 4;

    private static Logger logger = Logger.getLogger(PayController.class.getName());

    /**
     * Callback of the current charge. A new startPayFunction replaces one that has not been
     * reported, and the replaced one never hears back.
     */
    private IDKSDKCallBack callback;

    public void startPayFunction(int functionCode, IDKSDKCallBack callback) {
        logger.info("pay function " + functionCode);
        this.callback = callback;
        openPaycenter();
    }

    /**
     * Leaves callback as it is. A later result goes to whatever charge callback is still set.
     */
    public void openPayView(ViewType view, EventType event, Object data, int flag) {
        logger.info("pay view " + view.getCode());
        openPaycenter();
    }

    private void openPaycenter() {
        ViewRouter router = DkSdkController.getInstance().getMainModule();
        Context context = router.getContext();
        // The main module's intent is copied so its extras carry over. Only the target class
        // changes.
        Intent intent = new Intent(router.getIntent());
        intent.setClass(context, DKPaycenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showResult(boolean success, String resultInfo) {
        // Only PAY_SUCCESS or PAY_FAILED come from here, and resultInfo is passed in the cpOrderId
        // position.
        reportResult(success ? PAY_SUCCESS : PAY_FAILED, resultInfo);
    }

    /**
     * 只有这次充值的第一个结果交给游戏
     */
    public void reportResult(int state, String cpOrderId) {
        // The callback is read and cleared before calling out, so any second report, even one made
        // from inside onResponse, finds null.
        IDKSDKCallBack listener = callback;
        callback = null;
        if (listener != null) {
            listener.onResponse(RequestBuilder.getInstance().buildPayResult(state, stateMessage(state), cpOrderId));
        }
    }

    private static String stateMessage(int state) {
        switch (state) {
            case PAY_SUCCESS:
                return "支付成功";
            case PAY_CANCEL:
                return "支付已取消";
            case PAY_FAILED:
                return "支付失败";
            case PAY_SUBMITTED:
                return "支付已提交";
            // PAY_EXIT and any unknown state both give the not-paid text.
            default:
                return "未支付";
        }
    }
}
