package cc.lormerel.lib.http.utils;

import cc.lormerel.lib.http.XJApiManager;
import cc.lormerel.lib.http.core.XJUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds request URLs on the current server base (XJApiManager.getServerUrl, e.g.
 * "https://app.cloud-service.example/applicationApi" + "/appapi/iot/userdevice").
 */
public class UrlUtils {

    public static String assemblePostUrl(String path) {
        // path is appended as it is, so it must carry its own leading '/'.
        return XJApiManager.getServerUrl() + path;
    }

    /**
     * Appends the query, values URL-encoded, e.g. ("/scene/api/scene", {sceneType=0}) gives
     * ".../scene/api/scene?sceneType=0"; a null or empty map adds nothing.
     */
    public static String assembleGetUrl(String path, Map<String, Object> query) {
        // The base is read on each call, so a change of host applies to the next URL built.
        return XJApiManager.getServerUrl() + path + queryString(query);
    }

    /**
     * Same as assembleGetUrl on the route that also serves a logged-out user: without a login the
     * path gets its "offlineApp" segment (XJUrls.getUrl(path, true)).
     */
    public static String assembleGetUrl2(String path, Map<String, Object> query) {
        return XJApiManager.getServerUrl() + XJUrls.getUrl(path, true) + queryString(query);
    }

    private static String queryString(Map<String, Object> query) {
        // An empty map adds nothing, not even a bare '?'.
        if (query == null || query.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The pairs follow the map's iteration order.
        for (Map.Entry<String, Object> entry : query.entrySet()) {
            // '?' goes before the first pair and '&' before the rest, so path must not already
            // hold a query.
            sb.append(sb.length() == 0 ? '?' : '&');
            // Keys and values are form-encoded, so a space becomes '+'; for example, {name=a b}
            // gives "?name=a+b".
            sb.append(encode(entry.getKey())).append('=');
            // A null value keeps its key with an empty value, for example "?sceneType=".
            sb.append(entry.getValue() == null ? "" : encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always provides UTF-8, so this branch does not run in practice.
            return s;
        }
    }
}
