package com.bridetra.platform.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 支付宝安全支付服务的替身(stand-in): 把签好名的订单交给支付宝的安全支付服务, 结果(resultStatus={..};memo={..};result={..})以what发回handler.
 * 这里没有支付宝服务: 订单不付款, 回答用户取消.
 */
public class AlipayRequest {

    public boolean sendRequest(String orderInfo, Handler handler, int what, Activity activity) {
        Message msg = handler.obtainMessage(what, "resultStatus={6001};memo={用户取消};result={}");
        handler.sendMessage(msg);
        return true;
    }
}
