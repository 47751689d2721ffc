package com.bridetra.platform.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridetra.platform.DkSdkController;

/**
 * 网络连接检查
 */
public class NetworkChecker {

    public NetworkChecker() {
    }

    /**
     * Uses DkSdkController's activity, so that activity must be set before any check.
     */
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) DkSdkController.getInstance().getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 连接类型：wifi、mobile，无连接时为 none
     */
    public String getConnectType() {
        NetworkInfo info = getActiveNetworkInfo();
        // Uses the same connected test as isNetworkAvailable, so the two always agree.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than wifi is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
