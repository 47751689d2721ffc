/*
 * Stand-in for the account SDK's manager (com.baidu.sapi2.BDAccountManager): keeps the
 * configuration it is started with and logs it (tag "BDAccountManager").
 */
package com.baidu.sapi2;

import android.content.Context;
import android.util.Log;

public class BDAccountManager {
    private static BDAccountManager instance = null;

    private SapiConfig config;

    private BDAccountManager() {
    }

    public static synchronized BDAccountManager getInstance() {
        if (instance == null) {
            instance = new BDAccountManager();
        }
        return instance;
    }

    public void initial(Context context, SapiConfig config) {
        this.config = config;
        Log.i("BDAccountManager", "initial " + config);
    }
}
