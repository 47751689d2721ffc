package com.bridetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的偏好设置(SharedPreferences)
 */
public class PreferenceUtil {
    private static final String PREFS_NAME = "dk_sdk_preferences";

    private final SharedPreferences prefs;

    private PreferenceUtil(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance(Context context) {
        // A new wrapper is made each call, but they all share the dk_sdk_preferences file.
        return new PreferenceUtil(context);
    }

    public void putString(String key, String value) {
        // commit() is synchronous, so the value is stored before this returns. The pay_state lock
        // in the payment centre relies on this.
        prefs.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * 没有保存过时返回""
     */
    public String getString(String key) {
        // The default "" lets callers compare with "1".equals without a null check.
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}
