/*
 * Keeps app-wide configuration as constants and mutable static fields. The constants include
 * preference keys and the names of language-dependent entries in the bundled AppConfig.json asset.
 * updateConfig copies the contact email, website, login app key and supported areas from the
 * asset's "appInfo" object into static fields, and those fields hold their initial values until it
 * runs. getTargetUrl reads the same asset on every call and resolves one entry, either a plain
 * string or a value chosen by the current language. getFileUpload prefers an upload address stored
 * in shared preferences.
 */
package com.gartara.jhome.common;

import android.content.Context;

import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.gartara.jhome.utils.app.LocaleUtil;
import com.gartara.jhome.utils.data.DataTransformUtil;
import com.gartara.jhome.utils.data.DataUtils;
import com.lormerel.h5.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Map;

public class AppConfig {
    public static String COMPANY = "";
    public static final String TEST_MODE = "test";
    public static final String DEV_MODE = "dev";
    public static String EMAIL = "";
    public static String PUBLIC_NET = "";
    public static ArrayList<String> AREA_SUPPORT = new ArrayList<>();
    public final static String HTTP_KEY = "HTTP_HOST";
    public final static String EMQ_KEY = "EMQ_HOST";
    public final static String FILE_UPLOAD_KEY = "FILE_UPLOAD";

    /**
     * These four values are keys into "appInfo" that are passed to getTargetUrl, not addresses
     * themselves.
     */
    public static String PRIVACY_URL = "privacyPolicyUrls";
    public static String LICENSE_URL = "userAgreementUrls";
    public static String THIRD_SERVE_URL = "speakerServeUrls";
    public static String FAQ_URL = "faqUrls";
    public static String FILE_UPLOAD = "http://admin.iot-cloud.example/fileserv/api/upload";
    public static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * The avatar upload address: the FILE_UPLOAD preference when one is stored (as HTTP_HOST
     * replaces the cloud's address), else FILE_UPLOAD.
     */
    public static String getFileUpload() {
        String url = SharedPrefUtils.getString(FILE_UPLOAD_KEY);
        // An empty stored value counts as no value, and the built-in address is used.
        return url.isEmpty() ? FILE_UPLOAD : url;
    }

    public static void updateConfig(Context context) {
        // The asset is read and converted again on each call; nothing is cached here.
        Object ob = JsonUtil.getAssertJson(context, "AppConfig.json");
        Map<Object, Object> maps = DataTransformUtil.objectToMap(ob);
        if (maps != null) {
            Map appInfo = (Map) maps.get("appInfo");
            if (appInfo != null) {
                EMAIL = DataUtils.getString(appInfo.get("contactUsEmail"), "");
                PUBLIC_NET = DataUtils.getString(appInfo.get("officialWebsite"), "");
                COMPANY = DataUtils.getString(appInfo.get("loginAppKey"), "");
                // areaSupport is cast directly; if the key is missing, AREA_SUPPORT becomes null
                // instead of the empty list it starts with.
                AREA_SUPPORT = (ArrayList<String>) appInfo.get("areaSupport");
            }
        }

    }

    public static String getTargetUrl(Context context, String key) {
        String local = LocaleUtil.getLanguageStr(context);
        Object ob = JsonUtil.getAssertJson(context, "AppConfig.json");
        Map<Object, Object> maps = DataTransformUtil.objectToMap(ob);
        if (maps != null) {
            Map appInfo = (Map) maps.get("appInfo");
            if (appInfo != null) {
                // A plain string entry is returned as it stands, whatever the language.
                if (appInfo.get(key) instanceof String) {
                    return String.valueOf(appInfo.get(key));
                }
                Map mp = (Map) appInfo.get(key);
                if (mp != null) {
                    // Otherwise the entry is a map from language string to value: {"en": a,
                    // "default": b} gives a when the language string is "en" and b for any other.
                    // With no "default" key, String.valueOf turns the missing value into "null".
                    if (mp.containsKey(local)) {
                        return String.valueOf(mp.get(local));
                    } else {
                        return String.valueOf(mp.get("default"));
                    }
                }
            }
        }
        // An empty string is returned when the asset, "appInfo" or the key is missing, or when the
        // entry is neither a string nor a map.
        return "";
    }

}
