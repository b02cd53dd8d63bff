package cc.lormerel.tuogan.icx;

/**
 * Login request body, sent as JSON; the field names are the JSON keys.
 */
public class LoginBody {

    private String username;
    private String password;
    /**
     * The field names are sent as the JSON keys, so renaming grant_type, underscore included,
     * changes the request.
     */
    private String grant_type;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }
}
