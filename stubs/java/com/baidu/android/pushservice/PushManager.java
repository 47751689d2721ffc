/*
 * Stand-in for the push SDK's entry class (com.baidu.android.pushservice.PushManager). No push
 * connection is made: the calls are kept and written to the log (tag "PushManager").
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final String TAG = "PushManager";

    public static void startWork(Context context, int loginType, String apiKey) {
        Log.i(TAG, "startWork loginType=" + loginType + " apiKey=" + apiKey);
    }

    public static void setNotificationBuilder(Context context, int builderId, CustomPushNotificationBuilder builder) {
        Log.i(TAG, "setNotificationBuilder id=" + builderId + " " + builder);
    }
}
