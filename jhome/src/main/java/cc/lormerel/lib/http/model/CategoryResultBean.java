package cc.lormerel.lib.http.model;

import android.content.Context;

import cc.lormerel.lib.http.utils.LocaleUtil;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Result of /appapi/product/category: top categories (parentId 0) and their sub-categories in one
 * flat list.
 */
@Data
@NoArgsConstructor
public class CategoryResultBean {
    /**
     * Null when the response has no list; there is no empty default here.
     */
    private List<ListBean> list;

    @Data
    @NoArgsConstructor
    public static class ListBean {
        private int id;
        /**
         * 0 for a top category; otherwise the id of its parent category in the same list.
         */
        private int parentId;
        private String categoryName;
        /**
         * Localized names, e.g. {"categoryName":{"en":"Heating","zh-Hans":"取暖"}}.
         */
        private String categoryLanguage;
        private String categoryIcon;

        public String getLocaleCategoryName(Context context) {
            return LocaleUtil.getLocaleName(context, "categoryName", categoryName, categoryLanguage);
        }
    }
}
