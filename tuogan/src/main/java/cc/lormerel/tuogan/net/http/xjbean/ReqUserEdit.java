package cc.lormerel.tuogan.net.http.xjbean;

/**
 * User edit request body, sent as JSON. Callers set one field per request; fields left null are
 * not sent, so the server changes only the one given.
 */
public class ReqUserEdit {

    private String cover;
    private String avatar;
    /**
     * "M" or "W"
     */
    private String sex;
    /**
     * yyyy-MM-dd
     */
    private String birthday;
    /**
     * "provinceId-cityId"
     */
    private String city;
    /**
     * The home page's welcome title
     */
    private String title;
    private String nickname;

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The value is sent unchanged; this class does not check it against "M" or "W".
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * For example, province 11 and city 1101 give "11-1101".
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
