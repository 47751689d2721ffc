/*
 * Stand-in for the UnionPay plugin's pay activity (com.unionpay.uppay.PayActivity). No payment is
 * made: it logs the order's tn and finishes at once with pay_result "cancel" (unpaid).
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("UPPay", "tn=" + getIntent().getStringExtra("tn") + " mode=" + getIntent().getStringExtra("mode")
                + " -> cancel");
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, data);
        finish();
    }
}
