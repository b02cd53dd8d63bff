/*
 * Saves and reads the token through the preferences object, which it reaches through the
 * MainApplication singleton.
 */
package cc.lormerel.tuogan.net.http;

import cc.lormerel.tuogan.base.MainApplication;

public class RequestToken {
    public static void saveToken(String token) {
        MainApplication.getInstance().getPreferences().putToken(token);
    }

    public static String getToken() {
        return MainApplication.getInstance().getPreferences().getToken();
    }

}
