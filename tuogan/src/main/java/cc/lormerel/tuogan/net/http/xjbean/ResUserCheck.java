/*
 * Holds the registration flag as a string; its getter turns null into an empty string.
 */
package cc.lormerel.tuogan.net.http.xjbean;

public class ResUserCheck {

    /**
     * 用户是否已注册
     */
    private String isRegister;

    public String getIsRegister() {
        return isRegister == null ? "" : isRegister;
    }

}
