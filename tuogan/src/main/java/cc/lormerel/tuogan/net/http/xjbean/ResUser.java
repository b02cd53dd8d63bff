/*
 * Holds the user's profile as read from JSON. Setters exist only for the editable fields
 * (nickname, avatar, cover, title, sex and birthday, plus city), while id and mobile can only be
 * read.
 */
package cc.lormerel.tuogan.net.http.xjbean;

/**
 * The signed-in user. String getters return an empty string instead of null; id defaults to 0.
 */
public class ResUser {

    private int id;
    /**
     * The mobile has no setter, so it changes only when the object is read anew.
     */
    private String mobile;
    private String nickname;
    private String avatar;
    /**
     * 首页背景图
     */
    private String cover;
    /**
     * 首页欢迎语
     */
    private String title;
    /**
     * "M" 男, "W" 女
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

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    /**
     * Setters store the value as given, null included; the getter then turns a null back into an
     * empty string.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The birthday is kept as text and never parsed, so a wrongly formatted value is passed on
     * unchanged.
     */
    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
