package cc.lormerel.lib.http.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Result of /authserver/auth/login: the access token and the user with the MQTT credentials
 * (userUuid as client id, userSecret as user name, userKey as password).
 */
@Data
@NoArgsConstructor
public class LoginEntity {
    /**
     * Access token for later requests. SharedPrefUtils has matching slots for it and for userUuid,
     * userSecret and userKey.
     */
    private String token;
    private UserBean user;

    @Data
    @NoArgsConstructor
    public static class UserBean {
        private String userUuid;
        private String userSecret;
        private String userKey;
        private String username;
        private String nick;
        private String avatar;
    }
}
