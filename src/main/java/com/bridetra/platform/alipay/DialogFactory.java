package com.bridetra.platform.alipay;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 支付宝付款过程中的进度框
 */
public class DialogFactory {

    public static ProgressDialog createProgressDialog(Context context, String title, String message,
                                                      boolean indeterminate, boolean cancelable) {
        // ProgressDialog.show also displays the dialog, and the caller must dismiss it. context
        // has to be able to show a window.
        return ProgressDialog.show(context, title, message, indeterminate, cancelable);
    }
}
