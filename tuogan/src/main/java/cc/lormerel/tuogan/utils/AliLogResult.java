/*
 * Models a temporary-credential response made of a request id, an assumed-role user and a set of
 * credentials, all held as plain strings. Each field name starts with a capital letter, so
 * reflective JSON mapping such as Gson's default can match keys spelled the same way.
 */
package cc.lormerel.tuogan.utils;

public class AliLogResult {

    /**
     * The capitalised names are part of the mapping: renaming a field changes which JSON key fills
     * it, unless a serialization annotation is added.
     */
    private String RequestId;
    private AssumedRoleUserBean AssumedRoleUser;
    private CredentialsBean Credentials;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public AssumedRoleUserBean getAssumedRoleUser() {
        return AssumedRoleUser;
    }

    public void setAssumedRoleUser(AssumedRoleUserBean AssumedRoleUser) {
        this.AssumedRoleUser = AssumedRoleUser;
    }

    public CredentialsBean getCredentials() {
        return Credentials;
    }

    public void setCredentials(CredentialsBean Credentials) {
        this.Credentials = Credentials;
    }

    /**
     * Nested static so it can be created without an outer instance, which reflective deserializers
     * need.
     */
    public static class AssumedRoleUserBean {

        private String AssumedRoleId;
        private String Arn;

        public String getAssumedRoleId() {
            return AssumedRoleId;
        }

        public void setAssumedRoleId(String AssumedRoleId) {
            this.AssumedRoleId = AssumedRoleId;
        }

        public String getArn() {
            return Arn;
        }

        public void setArn(String Arn) {
            this.Arn = Arn;
        }
    }

    /**
     * Secret, key id and token stay as raw strings; nothing here checks them or hides them from
     * toString or logs.
     */
    public static class CredentialsBean {

        private String AccessKeySecret;
        private String AccessKeyId;
        /**
         * Kept as text, so callers must parse it themselves before comparing it with the clock.
         */
        private String Expiration;
        private String SecurityToken;

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }
    }
}
