package cc.lormerel.tuogan.net.http.xjbean;

/**
 * Forgotten-password request body, sent as JSON; the field names are the JSON keys.
 */
public class ReqForget {

    private String mobile;
    private String newPassword;
    /**
     * Each field name is the JSON key as written: verify_code keeps its underscore while
     * newPassword stays camel case.
     */
    private String verify_code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
