/*
 * Cache keys for SDK settings and MIIT identifiers; ACache makes each key the name of a file under
 * the cache directory's ACache folder, so keys must stay valid file names.
 */
package com.common.theone.constants;

public class ACacheConstants {

    public static final String PRODUCT_ID = "product_id";
    public static final String APP_SECRET_SALT = "app_secret_salt";
    public static final String APP_PUBLIC_KEY = "app_public_key";
    public static final String VEST_ID = "vest_id";
    public static final String BASE_URL = "base_url";
    public static final String MIIT_AAID = "miit_aaid";
    public static final String MIIT_VAID = "miit_vaid";
    public static final String MIIT_OAID = "miit_oaid";
}
