package cc.lormerel.tuogan.net.http.xjbean;

/**
 * Login request body, sent as JSON; the field names are the JSON keys.
 */
public class ReqLogin {

    /**
     * Renaming a field changes the JSON key sent to the server.
     */
    private String mobile;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
