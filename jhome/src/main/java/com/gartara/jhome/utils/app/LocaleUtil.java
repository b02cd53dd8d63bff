/*
 * Derives region and language settings from values stored through SharedPrefUtils, rereading them
 * on every call. The stored HTTP_HOST value is matched by substring to choose a host name, a
 * numeric area id and a region label. The language comes from a stored preference or, when that is
 * empty, from the device locale mapped through getLangExpr. getLocaleName uses such a tag to pick
 * a localized name out of a nested JSON string.
 */
package com.gartara.jhome.utils.app;

import android.content.Context;

import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.gartara.jhome.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocaleUtil {
    /**
     * Preference key whose stored value is searched for the "us", "dev" and "test" substrings.
     */
    public static final String HTTP_HOST = "HTTP_HOST";

    public static String getLocaleAreaUrl() {
        // Checks run in the order "us", "dev", "test", so a host containing both "us" and "test"
        // resolves to the us-prefixed host. A host matching none of them yields the bare base
        // domain.
        return (!SharedPrefUtils.getString(HTTP_HOST).isEmpty() && SharedPrefUtils.getString(HTTP_HOST).contains("us")) ? ("us." + "lanvitro.com") : ((!SharedPrefUtils.getString(HTTP_HOST).isEmpty() && SharedPrefUtils.getString(HTTP_HOST).contains("dev")) ? ("dev." + "lanvitro.com") : ((!SharedPrefUtils.getString(HTTP_HOST).isEmpty() && SharedPrefUtils.getString(HTTP_HOST).contains("test")) ? ("test." + "lanvitro.com") : ("lanvitro.com")));
    }

    public static byte getLocaleAreaId() {
        // Only "us" (1) and "test" (4) are recognised here, so a host containing "dev" gets 0.
        return (!SharedPrefUtils.getString(HTTP_HOST).isEmpty() && SharedPrefUtils.getString(HTTP_HOST).contains("us")) ? (byte) 1 : ((!SharedPrefUtils.getString(HTTP_HOST).isEmpty() && SharedPrefUtils.getString(HTTP_HOST).contains("test")) ? (byte) 4 : (byte) 0);
    }
    public static String getArea(Context context) {
        return (!SharedPrefUtils.getString(HTTP_HOST).isEmpty() && SharedPrefUtils.getString(HTTP_HOST).contains("us"))?context.getString(R.string.us):context.getString(R.string.cn);
    }
    public static String getLanguageStr(Context context) {
        // A non-empty "SP_MultiLanguage" preference overrides the device locale.
        return (!"".equals(SharedPrefUtils.getString( "SP_MultiLanguage")))?SharedPrefUtils.getString( "SP_MultiLanguage"):getLangExpr(context.getResources().getConfiguration().locale);
    }
    public static String getLocaleName(Context context, String key , String defname ,String multi_name) {
        // This reads the "language_zh" preference, not the "SP_MultiLanguage" key used by
        // getLanguageStr.
        String language = (!"".equals(SharedPrefUtils.getString("language_zh")))? SharedPrefUtils.getString("language_zh") :getLangExpr(context.getResources().getConfiguration().locale);
        if (multi_name != null) {
            try {
                // multi_name is a JSON object whose field key holds another JSON object as a
                // string. For example, {"n":"{\"en\":\"Lamp\"}"} with key "n" and language en
                // returns Lamp. A missing key gives "", whose parse throws, so the result falls
                // back to defname.
                String result = new JSONObject(multi_name).optString(key);
                 String msg = new JSONObject(result).optString(language);
                if ("".equals(msg)){
                    return (defname == null) ? "" : defname;
                } else {
                    return msg;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return (defname == null) ? "" : defname;
    }
    public static String getLangExpr(Locale locale) {
        String lang = "";
        switch (locale.toLanguageTag()){
            case "zh":
            case "zh-CN":
            case "zh-ZH":
            case "zh-SG":
            case "zh-Hans-CN":
                lang = "zh-Hans";
                break;
            case "zh-TW":
            case "zh-HK":
            case "zh-MO":
                lang = "zh-Hant";
                break;
            case "en":
            case "en-US":
                lang = "en";
                break;
            default:
        }
        // Tags not listed, such as fr-FR, return an empty string.
        return lang;
    }
}
