package com.bridetra.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bridetra.platform.DkSdkController;

/**
 * 设备信息, 从SDK初始化时给的Activity读取
 */
public class DeviceInfo {

    private static Context getContext() {
        return DkSdkController.getInstance().getActivity();
    }

    private static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 没有READ_PHONE_STATE权限(或系统不再给出IMEI)时为null
     */
    public static String getImei() {
        try {
            return getTelephonyManager().getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getUdid() {
        // Settings.Secure.ANDROID_ID, read from the SDK's activity.
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isSimAvailable() {
        // Only SIM_STATE_READY counts. A PIN-locked or absent SIM gives false.
        return getTelephonyManager().getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 运营商: "1"移动, "2"联通, "3"电信, "0"其他或无SIM卡
     */
    public static String getOperatorType() {
        // MCC+MNC of the SIM. It is empty when there is no SIM, which gives "0".
        String operator = getTelephonyManager().getSimOperator();
        if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)
                || "46008".equals(operator)) {
            return "1";
        } else if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
            return "2";
        } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
            return "3";
        }
        return "0";
    }

    /**
     * AndroidManifest.xml中application的meta-data值, 没有时为null
     */
    public static String getMetaData(String key) {
        Context context = getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            // String.valueOf also covers numbers: a manifest value 123 is read as an Integer and
            // returned as "123".
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 打开拨号界面并填入号码
     */
    public static void callPhone(Activity activity, String number) {
        // ACTION_DIAL only fills in the dialer, and the user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }
}
