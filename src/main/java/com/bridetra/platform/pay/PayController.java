package com.bridetra.platform.pay;

import android.content.Context;
import android.content.Intent;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.session.ModuleHandler;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewRouter;
import com.bridetra.platform.view2.ViewType;

/**
 * 支付模块: 功能号2001-2099和界面号201-299由此交给支付中心(DKPaycenterActivity)
 */
public class PayController implements ModuleHandler {

    private static Logger logger = Logger.getLogger(PayController.class.getName());

    /** 支付中心界面, 随支付中心一起加入; 在此之前不启动 */
    private static final String PAY_CENTRE = "com.bridetra.platform.ui.DKPaycenterActivity";

    public void startPayFunction(int functionCode, IDKSDKCallBack callback) {
        ViewRouter router = DkSdkController.getInstance().getMainModule();
        startPayCentre(router.getContext(), router.getIntent());
    }

    public void openPayView(ViewType view, EventType event, Object data, int flag) {
        ViewRouter router = DkSdkController.getInstance().getMainModule();
        Intent intent = router.getIntent();
        intent.putExtra("sdk_view_id", view.getCode());
        startPayCentre(router.getContext(), intent);
    }

    private void startPayCentre(Context context, Intent intent) {
        try {
            intent.setClass(context, Class.forName(PAY_CENTRE));
        } catch (ClassNotFoundException e) {
            logger.error("pay centre not available: " + intent.getIntExtra("function_code", 0));
            return;
        }
        context.startActivity(intent);
    }
}
