/*
 * Reaches ACache through the SDK application's static context, so TheoneSDKApplication.onCreate
 * must have run before any call. Adds a default value and a manifest fallback on top.
 */
package com.common.theone.utils.cache;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.common.theone.utils.string.StringUtils;

public class ACacheUtil {

    public static String getKeyValue(String key) {
        return ACache.get(TheoneSDKApplication.getContext()).getAsString(key);
    }

    public static String getKeyValue(String key, String defaultValue) {
        String value = getKeyValue(key);
        return value == null ? defaultValue : value;
    }

    /**
     * A non-empty cached value wins; otherwise the manifest meta-data is read and, when non-empty,
     * written to the cache.
     */
    public static String getKeyValueOrMetaWithPut(String key, String metaKey) {
        String value = getKeyValue(key);
        if (StringUtils.isNotEmpty(value)) {
            return value;
        }
        // Reached only when the cache holds null or "", so a value cached once shadows later
        // manifest changes.
        value = DDMHSystemUtil.getMetaValue(TheoneSDKApplication.getContext(), metaKey);
        if (StringUtils.isNotEmpty(value)) {
            ACache.get(TheoneSDKApplication.getContext()).put(key, value);
        }
        // Null when the meta-data is absent; "" is returned without being cached.
        return value;
    }
}
