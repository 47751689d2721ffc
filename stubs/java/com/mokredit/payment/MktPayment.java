/*
 * Stand-in for the Mo9 (mokredit) payment plugin's activity (com.mokredit.payment.MktPayment).
 * No payment is made: it logs the pay URL it was started with and finishes at once with
 * RESULT_CANCELED (unpaid).
 */
package com.mokredit.payment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class MktPayment extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MktPluginSetting setting = (MktPluginSetting) getIntent().getSerializableExtra("mokredit_android");
        Log.i("MktPayment", "pay url: " + (setting == null ? null : setting.payUrl) + " -> cancelled");
        setResult(RESULT_CANCELED);
        finish();
    }
}
