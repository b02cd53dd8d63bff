/*
 * Maps the device locale to one of three language keys and uses that key to pick a localised name
 * out of a JSON language pack, falling back to a default name whenever no entry or no translation
 * exists.
 */
package com.lormerel.h5.utils;

import android.content.Context;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocaleUtil {
    public static String getLanguageStr(Context context) {
        return getLangExpr(context.getResources().getConfiguration().locale);
    }

    public static String getLangExpr(Locale locale) {
        // Exact match on the full tag, so "en-GB" or "zh-Hant-TW" fall to the default and yield an
        // empty string.
        switch (locale.toLanguageTag()) {
            case "en-US":
            case "en":
                return "en";
            case "zh-CN":
            case "zh-Hans-CN":
            case "zh":
            case "zh-SG":
            case "zh-ZH":
                return "zh-Hans";
            case "zh-TW":
            case "zh-HK":
            case "zh-MO":
                return "zh-Hant";
            default:
                return "";
        }
    }

    /**
     * 根据name字段获取一个language值
     * @param context 环境上下文
     * @param thisName thisName
     * @param defaultName 当前名称获取为null是的默认值
     * @param langPackAll 名称名称包
     * @return 若名称包thisName的值不存在，则直接返回defaultName
     */
    public static String getLocaleName(Context context, String thisName, String defaultName, String langPackAll) {
        Locale locale = context.getResources().getConfiguration().locale;
        String lang = getLangExpr(locale);
        String name = "";

        try {
            if (langPackAll != null) {
                // The entry for thisName may be a nested object or a string holding JSON; either
                // is read as text and reparsed. E.g. {"lamp":{"en":"Lamp"}} with thisName "lamp"
                // under an en-US locale yields "Lamp".
                String namePackage = new JSONObject(langPackAll).optString(thisName);
                if ("".equals(namePackage)) {
                    return defaultName == null ? "" : defaultName;
                }
                name = new JSONObject(namePackage).optString(lang);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            name = "";
        }

        // Covers a null pack, malformed JSON, an unmatched locale (empty key) and a missing
        // translation alike.
        if ("".equals(name)) {
            return defaultName == null ? "" : defaultName;
        }
        return name;
    }
}
