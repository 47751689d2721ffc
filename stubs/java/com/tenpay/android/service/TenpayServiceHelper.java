/*
 * Stand-in for the Tenpay service helper (com.tenpay.android.service.TenpayServiceHelper), with the
 * members the app calls: a() prepares, b() tells whether the pay service is there (this stand-in
 * is), c() would offer to install it, a(params, handler) pays. No payment is made: the handler
 * gets a message whose obj is the JSON answer {"statusCode", "info": "cancel", "result"}
 * (unpaid).
 */
package com.tenpay.android.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TenpayServiceHelper {
    private static final String TAG = "TenpayServiceHelper";

    private final Activity activity;

    public TenpayServiceHelper(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        Log.i(TAG, "prepared for " + activity);
    }

    public boolean b() {
        return true;
    }

    public void c() {
        Log.i(TAG, "install the pay service");
    }

    public void a(HashMap<String, String> params, Handler handler) {
        Log.i(TAG, "pay " + params + " -> cancel");
        JSONObject answer = new JSONObject();
        try {
            answer.put("statusCode", 1);
            answer.put("info", "cancel");
            answer.put("result", "unpaid");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Message msg = handler.obtainMessage();
        msg.obj = answer.toString();
        handler.sendMessage(msg);
    }
}
