/*
 * Stand-in for the share SDK's entry class (cn.sharesdk.framework.ShareSDK; the real SDK is not
 * on the classpath). Only the members the app calls: initSDK, stopSDK, getPlatform.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;

public class ShareSDK {
    private static boolean initialized = false;

    public static void initSDK(Context context) {
        initialized = true;
    }

    public static void stopSDK(Context context) {
        initialized = false;
    }

    static boolean isInitialized() {
        return initialized;
    }

    /**
     * The platform of that name, or null for a name this stand-in does not know.
     */
    public static Platform getPlatform(Context context, String name) {
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(context);
        }
        return null;
    }
}
