/*
 * Static helpers that gather the identifiers, manifest settings and keys the SDK needs, all
 * through TheoneSDKApplication.getContext(). Device ids follow a cache-first pattern: read ACache,
 * and when the value is empty, query the device and write the result back so later calls reuse it.
 * Product id, salt, public key and vest id go to ACacheUtil with a cache key and a manifest
 * meta-data name. The base URL is reconciled between cache and manifest, and the user token lives
 * in PreferencesUtils instead of ACache.
 */
package com.common.theone.utils;

import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.cache.ACacheUtil;
import com.common.theone.utils.data.PreferencesUtils;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.log.LogUtils;
import com.common.theone.utils.string.StringUtils;

public class ConfigUtils {

    /**
     * Fallback base URL that getBaseUrl returns and caches when the manifest value is empty or
     * still contains "XXX".
     */
    public static final String COMMON_AD_URL = "https://admin.manager.example";

    /**
     * With isCache false the device is always queried and the cache is neither read nor written.
     * With isCache true an empty device result is still cached, but an empty cached value counts
     * as missing, so the next call queries the device again.
     */
    public static String getIMEI(boolean isCache) {
        if (isCache) {
            String imei = ACache.get(TheoneSDKApplication.getContext()).getAsString("device_id");
            if (StringUtils.isNotEmpty(imei)) {
                LogUtils.e("getIMEI", "缓存的imei   " + imei);
                return imei;
            }
        }
        String imei = DDMHSystemUtil.getIMEI(TheoneSDKApplication.getContext());
        if (isCache) {
            ACache.get(TheoneSDKApplication.getContext()).put("device_id", imei);
        }
        return imei;
    }

    /**
     * Android Q 及以上与以下目前取法相同，均读取缓存
     */
    public static String getIMEI() {
        if (DDMHSystemUtil.gteAndroidQ()) {
            return getIMEI(true);
        } else {
            return getIMEI(true);
        }
    }

    /**
     * Same cache-first flow as getIMEI, under the "android_id" key.
     */
    public static String getAndroidId(boolean isCache) {
        if (isCache) {
            String androidId = ACache.get(TheoneSDKApplication.getContext()).getAsString("android_id");
            if (StringUtils.isNotEmpty(androidId)) {
                return androidId;
            }
        }
        String androidId = DDMHSystemUtil.getAndroidId(TheoneSDKApplication.getContext(), true);
        if (isCache) {
            ACache.get(TheoneSDKApplication.getContext()).put("android_id", androidId);
        }
        return androidId;
    }

    public static String getChannel() {
        // Read straight from manifest meta-data on every call, with no caching.
        return DDMHSystemUtil.getMetaValue(TheoneSDKApplication.getContext(), "UMENG_CHANNEL");
    }

    public static String getProductId() {
        return ACacheUtil.getKeyValueOrMetaWithPut(ACacheConstants.PRODUCT_ID, "THEOTHE_PRODUCT_ID");
    }

    public static String getSecretSalt() {
        return ACacheUtil.getKeyValueOrMetaWithPut(ACacheConstants.APP_SECRET_SALT, "THEOTHE_APP_SECRETSALT");
    }

    public static String getSecretPlatformPublicKey() {
        return ACacheUtil.getKeyValueOrMetaWithPut(ACacheConstants.APP_PUBLIC_KEY, "THEOTHE_PLATFROM_PUBLICKEY");
    }

    public static String getPhoneType() {
        return "android";
    }

    public static String getVestId() {
        return ACacheUtil.getKeyValueOrMetaWithPut(ACacheConstants.VEST_ID, "THEOTHE_VEST_ID");
    }

    public static String getTT() {
        return RsaEncryptUtils.getTT();
    }

    /**
     * 缓存的地址与清单中配置的地址一致时直接返回，否则以清单配置为准并写入缓存。
     */
    public static String getBaseUrl() {
        String baseUrlCache = ACacheUtil.getKeyValue(ACacheConstants.BASE_URL);
        String baseUrlEmbed = DDMHSystemUtil.getMetaValue(TheoneSDKApplication.getContext(), "THEONTHE_BASE_URL");
        // Example: cache "A" with manifest "A" returns "A" untouched; cache "A" with manifest "B"
        // writes and returns "B".
        if (StringUtils.isNotEmpty(baseUrlCache) && StringUtils.isNotEmpty(baseUrlEmbed) && baseUrlEmbed.equals(baseUrlCache)) {
            return baseUrlCache;
        }
        //清单未配置或仍为占位值时使用默认地址
        if (!StringUtils.isNotEmpty(baseUrlEmbed) || baseUrlEmbed.contains("XXX")) {
            baseUrlEmbed = COMMON_AD_URL;
        }
        // When the manifest value is empty the cache check above can never match, so every such
        // call rewrites the cache with the default.
        ACache.get(TheoneSDKApplication.getContext()).put(ACacheConstants.BASE_URL, baseUrlEmbed);
        return baseUrlEmbed;
    }

    public static String getVersionName() {
        return DDMHSystemUtil.getVersionName(TheoneSDKApplication.getContext());
    }

    public static String getVersionCode() {
        return DDMHSystemUtil.getVersionCode(TheoneSDKApplication.getContext());
    }

    /**
     * Checks live device values, ignoring the cache, and returns true only when both the IMEI and
     * the Android id come back empty. The Android id here is read with false as its second
     * argument, unlike in getAndroidId.
     */
    public static boolean isNullOrEmptyOfImeiAndAndroidId() {
        if (!StringUtils.isEmpty(DDMHSystemUtil.getIMEI(TheoneSDKApplication.getContext()))) {
            return false;
        }
        if (!StringUtils.isEmpty(DDMHSystemUtil.getAndroidId(TheoneSDKApplication.getContext(), false))) {
            return false;
        }
        return true;
    }

    public static void updateUserToken(String token) {
        PreferencesUtils.putString("USER_TOKEN", token);
    }

    public static String getUserToken() {
        // Reads the preference twice and returns "" instead of null when no token is stored.
        if (!TextUtils.isEmpty(PreferencesUtils.getString("USER_TOKEN"))) {
            return PreferencesUtils.getString("USER_TOKEN");
        }
        return "";
    }

    public static String getMiitAaid() {
        // Each MIIT getter returns "" when its cache key has no value.
        return ACacheUtil.getKeyValue(ACacheConstants.MIIT_AAID, "");
    }

    public static String getMiitVaid() {
        return ACacheUtil.getKeyValue(ACacheConstants.MIIT_VAID, "");
    }

    public static String getMiitOaid() {
        return ACacheUtil.getKeyValue(ACacheConstants.MIIT_OAID, "");
    }

}
