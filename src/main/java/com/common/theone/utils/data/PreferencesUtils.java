/*
 * Keeps Strings in the private SharedPreferences file "theone_sdk" of the SDK application's
 * context. apply updates memory at once and writes to disk in the background; a missing key reads
 * as null.
 */
package com.common.theone.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.theone.base.TheoneSDKApplication;

public class PreferencesUtils {

    private static final String NAME = "theone_sdk";

    private static SharedPreferences preferences() {
        return TheoneSDKApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }
}
