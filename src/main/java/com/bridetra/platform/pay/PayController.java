package com.bridetra.platform.pay;

import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.session.ModuleHandler;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

/**
 * 支付模块: 功能号2001-2099和界面号201-299交给支付中心(DKPaycenterActivity).
 * 支付中心还没有加入, 在此之前只记录收到的请求.
 */
public class PayController implements ModuleHandler {

    private static Logger logger = Logger.getLogger(PayController.class.getName());

    public void startPayFunction(int functionCode, IDKSDKCallBack callback) {
        logger.info("pay function " + functionCode);
    }

    public void openPayView(ViewType view, EventType event, Object data, int flag) {
        logger.info("pay view " + view.getCode());
    }
}
