/*
 * Holds one user secret string, and its getter returns null when unset.
 */
package cc.lormerel.iotkit.bean.http;

public class UserSecretRes {

    private String userSecret;

    public String getUserSecret() {
        return userSecret;
    }

}
