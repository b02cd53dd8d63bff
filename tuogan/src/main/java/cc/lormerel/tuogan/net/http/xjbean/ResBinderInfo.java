/*
 * Holds the bound person's user id, nickname and avatar; each getter returns an empty string
 * instead of null when its field was never filled.
 */
package cc.lormerel.tuogan.net.http.xjbean;

public class ResBinderInfo {

    /**
     * 绑定人的userId
     */
    private String userId;

    /**
     * 绑定人的昵称
     */
    private String nickname;

    /**
     * 绑定人的头像
     */
    private String avatar;

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

}
