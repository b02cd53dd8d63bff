/*
 * Shop item parsed from JSON, with links for details and purchase, a title and a cover image; each
 * getter returns an empty string instead of null.
 */
package cc.lormerel.iotkit.bean.http;

/**
 * 商品实体：详情链接、标题、封面和购买链接
 */
public class Goods {

    private String info_link;
    private String title;
    private String buy_link;
    private String cover;

    public String getInfo_link() {
        return info_link == null ? "" : info_link;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getBuy_link() {
        return buy_link == null ? "" : buy_link;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }
}
