package cc.lormerel.tuogan.net.http.xjbean;

/**
 * Register request body, sent as JSON; the field names are the JSON keys.
 */
public class ReqRegister {

    /**
     * The field names go out as the JSON keys, so the mixed styles (verify_code, country_code)
     * must stay exactly as they are.
     */
    private String mobile;
    private String password;
    /**
     * 平台，如 "Android"
     */
    private String platform;
    /**
     * 短信验证码
     */
    private String verify_code;
    /**
     * 国家区号，如 "86"
     */
    private String country_code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
