/*
 * Reads device and package facts from the platform (IMEI, Android ID, manifest meta-data and
 * version) and returns each as a String. Permission and package-lookup failures are caught and
 * returned as "" or null. The Android ID is kept in a static field that the whole process shares.
 */
package com.common.theone.utils.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.common.theone.utils.string.StringUtils;

public class DDMHSystemUtil {

    private static String androidId;

    /**
     * "" when the IMEI can't be read: no READ_PHONE_STATE, or Android Q and later refusing it.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            // A null ID, as when none is available, becomes "" just like a refused one.
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static boolean gteAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * With isCache true a value once read is kept for the process; with false it is read again.
     */
    public static String getAndroidId(Context context, boolean isCache) {
        // A null or empty stored ID is always read again. A read with isCache false also replaces
        // the value that later true calls return.
        if (!isCache || StringUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * The host manifest's meta-data as a String whatever its type; null when absent.
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, so that case is checked before
            // get.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns a numeric entry into text: an integer 42 comes back as "42".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Only a missing package gives ""; a package without a versionName gives null.
        return info == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
