package com.bridetra.platform.ui;

import android.app.Activity;

/**
 * 支付中心. 支付面板随支付中心一起加入, 在此之前只有PaymentDialogs调用的确认.
 */
public class DKPaycenterActivity extends Activity {

    public void handleDialogConfirm(boolean finishOnConfirm) {
        if (finishOnConfirm) {
            finish();
        }
    }
}
