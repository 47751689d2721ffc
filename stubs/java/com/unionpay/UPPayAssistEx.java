/*
 * Stand-in for the UnionPay assistant (com.unionpay.UPPayAssistEx, static a = start payment):
 * starts the given pay activity for a result with the order's tn and mode; returns 0 (started).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    static final int REQUEST_CODE = 10;

    public static int a(Activity activity, Class<?> payActivity, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
