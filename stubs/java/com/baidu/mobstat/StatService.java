/*
 * Stand-in for the statistics SDK's entry class (com.baidu.mobstat.StatService). Nothing is sent:
 * the settings are kept and every call is written to the log (tag "StatService").
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    private static String appKey;

    private static String appChannel;

    public static void setAppKey(String key) {
        appKey = key;
        Log.i(TAG, "appKey=" + key);
    }

    public static void setAppChannel(String channel) {
        appChannel = channel;
        Log.i(TAG, "appChannel=" + channel);
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int timeInterval, boolean onlyWifi) {
        Log.i(TAG, "sendLogStrategy=" + strategy + " interval=" + timeInterval + " onlyWifi=" + onlyWifi);
    }

    public static void setOn(Context context, int exceptionType) {
        Log.i(TAG, "on=" + exceptionType);
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        Log.i(TAG, "event " + eventId + " label=" + label + " acc=" + acc + " (appKey=" + appKey
                + ", channel=" + appChannel + ")");
    }
}
