/*
 * Robolectric tests of ConfigUtils, the cache it writes, and ACache itself. Each test sets up host
 * conditions through shadows (manifest meta-data, permissions, IMEI, Android ID, package info) or
 * seeds the cache. It then checks what ConfigUtils returns and what it leaves in the cache.
 * PayFactoryTest also uses the meta and cache helpers. getContext must be non-null, so the test
 * application must be TheoneSDKApplication, whose onCreate sets it.
 */
package com.common.theone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.ConfigListModel;
import com.common.theone.interfaces.common.model.DeviceCollectModel;
import com.common.theone.model.AppInfoModel;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.cache.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Collections;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsTest {

    /** Sets the host manifest's meta-data, as a host app's <meta-data> would. */
    static void meta(String key, Object value) {
        Context context = TheoneSDKApplication.getContext();
        // This is the shadow's own PackageInfo, so edits here show up in later getApplicationInfo
        // and getPackageInfo calls.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // The Bundle is null until the first entry, as with a manifest that has no meta-data.
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        // Integers go in with putInt so that getMetaValue's String.valueOf path is exercised; any
        // other non-String value throws ClassCastException.
        if (value instanceof Integer) {
            info.applicationInfo.metaData.putInt(key, (Integer) value);
        } else {
            info.applicationInfo.metaData.putString(key, (String) value);
        }
    }

    /**
     * Same folder as the cache ConfigUtils writes, which the assertions on keys such as device_id
     * rely on.
     */
    static ACache cache() {
        return ACache.get(TheoneSDKApplication.getContext());
    }

    @Test
    public void deviceIdsFollowTheCacheRules() {
        Context context = TheoneSDKApplication.getContext();
        // With READ_PHONE_STATE not yet granted, the IMEI is "", and that "" is still cached under
        // device_id.
        assertEquals("", ConfigUtils.getIMEI(true));
        assertEquals("", cache().getAsString("device_id"));
        assertTrue(ConfigUtils.isNullOrEmptyOfImeiAndAndroidId());

        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        // The "" cached above does not stop getIMEI() from returning the live value.
        assertEquals("imei-1", ConfigUtils.getIMEI());
        assertFalse(ConfigUtils.isNullOrEmptyOfImeiAndAndroidId());
        cache().put("device_id", "imei-cached");
        // With a different value cached, false reads the device and true returns the cache.
        assertEquals("imei-1", ConfigUtils.getIMEI(false));
        assertEquals("imei-cached", ConfigUtils.getIMEI(true));

        cache().put("android_id", "id-cached");
        assertEquals("id-cached", ConfigUtils.getAndroidId(true));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "id-1");
        // false reads Settings but leaves the cached Android ID unchanged, as the next line
        // checks.
        assertEquals("id-1", ConfigUtils.getAndroidId(false));
        assertEquals("id-cached", cache().getAsString("android_id"));
    }

    @Test
    public void androidIdAloneMakesTheDeviceKnown() {
        Settings.Secure.putString(TheoneSDKApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "id-2");
        // An Android ID with no IMEI is enough for the device to count as known.
        assertFalse(ConfigUtils.isNullOrEmptyOfImeiAndAndroidId());
    }

    @Test
    public void settingsComeFromTheCacheElseTheManifest() {
        meta("UMENG_CHANNEL", "store");
        meta("THEOTHE_PRODUCT_ID", 42);
        meta("THEOTHE_APP_SECRETSALT", "salt");
        meta("THEOTHE_VEST_ID", "vest-manifest");
        // Cache and manifest hold different vest IDs, so the assertions below show which one wins.
        cache().put(ACacheConstants.VEST_ID, "vest-cached");

        assertEquals("store", ConfigUtils.getChannel());
        // The integer meta-data 42 comes back as "42" and is also written to the cache.
        assertEquals("42", ConfigUtils.getProductId());
        assertEquals("42", cache().getAsString(ACacheConstants.PRODUCT_ID));
        assertEquals("salt", ConfigUtils.getSecretSalt());
        assertEquals("vest-cached", ConfigUtils.getVestId());
        // A missing platform key gives null, not "".
        assertEquals(null, ConfigUtils.getSecretPlatformPublicKey());
    }

    @Test
    public void baseUrlFollowsTheManifest() {
        assertEquals(ConfigUtils.COMMON_AD_URL, ConfigUtils.getBaseUrl());
        meta("THEONTHE_BASE_URL", "http://XXX/");
        assertEquals(ConfigUtils.COMMON_AD_URL, ConfigUtils.getBaseUrl());
        meta("THEONTHE_BASE_URL", "http://a.example/");
        assertEquals("http://a.example/", ConfigUtils.getBaseUrl());
        assertEquals("http://a.example/", cache().getAsString(ACacheConstants.BASE_URL));
        // Unlike getKeyValueOrMetaWithPut, the cached base URL does not win: a new manifest value
        // replaces it.
        meta("THEONTHE_BASE_URL", "http://b.example/");
        assertEquals("http://b.example/", ConfigUtils.getBaseUrl());
    }

    @Test
    public void appInfoComesFromThePackage() {
        Context context = TheoneSDKApplication.getContext();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.versionName = "2.3.1";
        info.versionCode = 231;
        assertEquals("2.3.1", ConfigUtils.getVersionName());
        // The integer versionCode 231 is returned as the string "231".
        assertEquals("231", ConfigUtils.getVersionCode());
        assertEquals("android", ConfigUtils.getPhoneType());
    }

    @Test
    public void ttIsTheTimeUnderThePlatformKey() throws Exception {
        assertEquals("", ConfigUtils.getTT());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // getEncoded of an RSA public key gives its X.509 form, the format getTT decodes.
        meta("THEOTHE_PLATFROM_PUBLICKEY", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // The private key decrypts the token to a decimal time in milliseconds.
        long time = Long.parseLong(new String(cipher.doFinal(Base64.decode(ConfigUtils.getTT(), Base64.DEFAULT)), "UTF-8"));
        assertTrue(Math.abs(System.currentTimeMillis() - time) < 60_000);
    }

    @Test
    public void userTokenAndMiitIds() {
        // A missing token reads as "", not null, and so does the OAID below.
        assertEquals("", ConfigUtils.getUserToken());
        ConfigUtils.updateUserToken("token-1");
        assertEquals("token-1", ConfigUtils.getUserToken());
        assertEquals("", ConfigUtils.getMiitOaid());
        cache().put(ACacheConstants.MIIT_AAID, "aaid");
        assertEquals("aaid", ConfigUtils.getMiitAaid());
    }

    @Test
    public void payloadModelsComeBackWholeFromTheCache() {
        AppInfoModel app = new AppInfoModel();
        app.setPackageName("com.host");
        app.setVersionName("1.0");
        DeviceCollectModel device = new DeviceCollectModel();
        device.setApplicationList(Collections.singletonList(app));
        device.setUdid("udid");
        BaseConfigModel config = new BaseConfigModel();
        config.setAdConfigs(Collections.singletonList(new ConfigListModel()));
        config.setUserToken("token");
        // Every model in the graph, lists included, must be Serializable; otherwise put only logs,
        // getAsObject gives null and the assertions fail.
        cache().put("device", device);
        cache().put("config", config);

        DeviceCollectModel deviceBack = (DeviceCollectModel) cache().getAsObject("device");
        assertEquals("udid", deviceBack.getUdid());
        assertEquals("com.host", deviceBack.getApplicationList().get(0).getPackageName());
        assertEquals("1.0", deviceBack.getApplicationList().get(0).getVersionName());
        BaseConfigModel configBack = (BaseConfigModel) cache().getAsObject("config");
        assertEquals(1, configBack.getAdConfigs().size());
        assertEquals("token", configBack.getUserToken());
    }
}
