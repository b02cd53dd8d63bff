/*
 * Advert entry parsed from JSON; its getters turn absent fields into empty strings.
 */
package cc.lormerel.iotkit.bean.http;

/**
 * 广告实体：封面图和点击后打开的链接
 */
public class Advert {

    private String cover;
    private String link_url;

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public String getLink_url() {
        return link_url == null ? "" : link_url;
    }
}
