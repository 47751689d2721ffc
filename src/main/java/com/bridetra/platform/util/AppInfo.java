package com.bridetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.user.RecordDraft;

/**
 * 游戏应用的信息, 以及最近一次登录的记录(保存在偏好设置里, 快速登录时读回)
 */
public class AppInfo {
    private static final String RECORD_PREFS_NAME = "dk_sdk_record";

    private static Context getContext() {
        return DkSdkController.getInstance().getActivity();
    }

    private static SharedPreferences getRecordPrefs() {
        // Kept in its own file, apart from the dk_sdk_preferences used by PreferenceUtil.
        return getContext().getSharedPreferences(RECORD_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 游戏的versionName
     */
    public static String getGameVersion() {
        Context context = getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 渠道号, 取自meta-data DUOKUSDK_CHANNEL
     */
    public static String getChannel() {
        return DeviceInfo.getMetaData("DUOKUSDK_CHANNEL");
    }

    public static void saveRecord(RecordDraft record) {
        // commit() writes before returning, so hasRecord sees it at once. A null value removes its
        // key, so a null session id makes hasRecord false.
        getRecordPrefs().edit()
                .putString("appid", record.getAppId())
                .putString("appkey", record.getAppKey())
                .putString("userid", record.getUserId())
                .putString("username", record.getUserName())
                .putString("sessionid", record.getSessionId())
                .putString("logintype", record.getLoginType())
                .commit();
    }

    public static boolean hasRecord() {
        // Only the session id decides whether a record exists.
        return getRecordPrefs().contains("sessionid");
    }

    public static RecordDraft getRecord() {
        SharedPreferences prefs = getRecordPrefs();
        // This never returns null. Keys that are absent come back as null fields.
        RecordDraft record = new RecordDraft();
        record.setAppId(prefs.getString("appid", null));
        record.setAppKey(prefs.getString("appkey", null));
        record.setUserId(prefs.getString("userid", null));
        record.setUserName(prefs.getString("username", null));
        record.setSessionId(prefs.getString("sessionid", null));
        record.setLoginType(prefs.getString("logintype", null));
        return record;
    }
}
