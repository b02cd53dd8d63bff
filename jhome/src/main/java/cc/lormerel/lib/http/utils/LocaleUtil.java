/*
 * Resolves a localized display string from a JSON map keyed first by field and then by language
 * code, falling back to a given default. getLocaleName takes the language from the stored
 * language_zh preference when it is not empty, otherwise from the device locale mapped through
 * getLangExpr.
 */
package cc.lormerel.lib.http.utils;

import android.content.Context;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocaleUtil {
    //获取国际化字段
    public static String getLocaleName(Context ctx, String key, String value, String localMapString) {
        String local = !"".equals(SharedPrefUtils.getString("language_zh")) ? SharedPrefUtils.getString("language_zh") : getLangExpr(ctx.getResources().getConfiguration().locale);
        if (localMapString != null) {
            try {
                // Example: localMapString {"title":{"en":"Home"}} with key title and language en
                // returns Home. A missing key or language returns value instead, with a null value
                // becoming an empty string.
                String jsonstr = new JSONObject(localMapString).optString(key);
                if ("".equals(jsonstr)) {
                    return value == null ? "" : value;
                }
                String i_jsonstr = new JSONObject(jsonstr).optString(local);
                if ("".equals(i_jsonstr)) {
                    return value == null ? "" : value;
                }
                return i_jsonstr;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value == null ? "" : value;
    }

    /**
     * Maps a locale's language tag to en, zh-Hans or zh-Hant; any other tag, such as en-GB or fr,
     * gives an empty string.
     */
    public static String getLangExpr(Locale locale) {
        String language = locale.toLanguageTag();
        switch (language) {
            case "en-US":
            case "en":
                return "en";
            case "zh":
            case "zh-CN":
            case "zh-SG":
            case "zh-Hans-CN":
                return "zh-Hans";
            case "zh-TW":
            case "zh-HK":
            case "zh-MO":
                return "zh-Hant";
            default:
                return "";
        }
    }
}
