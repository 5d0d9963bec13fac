/*
 * Encrypts the current time with the platform public key from ConfigUtils; the holder of the
 * matching private key can decrypt it back to milliseconds, as ConfigUtilsTest checks.
 */
package com.common.theone.utils.encrypt;

import android.util.Base64;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.log.LogUtils;
import com.common.theone.utils.string.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptUtils {

    /**
     * The current time in milliseconds, RSA-encrypted under the platform public key, as Base64;
     * "" when no key is configured or encryption fails.
     */
    public static String getTT() {
        String key = ConfigUtils.getSecretPlatformPublicKey();
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        try {
            // The key must be Base64 of an X.509 public key; bad Base64 or a bad key falls into
            // the catch below and gives "".
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            // PKCS#1 v1.5 padding is random, so two calls in the same millisecond still give
            // different strings.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] time = String.valueOf(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8);
            return Base64.encodeToString(cipher.doFinal(time), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("theone-->RsaEncryptUtils", "getTT: " + e);
            return "";
        }
    }
}
