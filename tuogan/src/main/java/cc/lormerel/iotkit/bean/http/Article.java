package cc.lormerel.iotkit.bean.http;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the article list: the articles and the number of the last page.
 */
public class Article {

    /**
     * Stays 0 when the answer lacks it.
     */
    private int lastPage;
    private List<ListsBean> lists;

    public int getLastPage() {
        return lastPage;
    }

    /**
     * Returns a fresh empty list when none is set, so callers can add it without a null check.
     */
    public List<ListsBean> getLists() {
        // The new list is not kept, so items added to it are lost and the next call returns
        // another empty list.
        if (lists == null)
            return new ArrayList<>();
        return lists;
    }

    public static class ListsBean {

        private String info_link;
        private String title;
        /**
         * The JSON key is "abstract", a Java keyword, hence the field name.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String cover;
        /**
         * The counts stay 0 when absent, while the string getters give "" instead of null.
         */
        private int praise_quantity;
        private int read_quantity;
        private String author;

        public String getInfo_link() {
            return info_link == null ? "" : info_link;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getAbstractX() {
            return abstractX == null ? "" : abstractX;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public int getPraise_quantity() {
            return praise_quantity;
        }

        public int getRead_quantity() {
            return read_quantity;
        }

        public String getAuthor() {
            return author == null ? "" : author;
        }
    }
}
