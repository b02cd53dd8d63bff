/*
 * Carries an upload token, a user id and a host; the string getters turn null into an empty
 * string, while user_id defaults to zero.
 */
package cc.lormerel.tuogan.net.http.xjbean;

public class ResQiniuToken {

    /**
     * upToken 七牛token
     */
    private String upToken;
    private int user_id;
    private String qiniuHost;

    public String getUpToken() {
        return upToken == null ? "" : upToken;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getQiniuHost() {
        return qiniuHost == null ? "" : qiniuHost;
    }

}
