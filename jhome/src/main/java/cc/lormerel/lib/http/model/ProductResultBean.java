package cc.lormerel.lib.http.model;

import android.content.Context;

import cc.lormerel.lib.http.utils.LocaleUtil;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Result of /appapi/product/page: the products of the asked categories. ProductActivity also
 * fills ContentBean itself for a scanned BLE device (deviceId, mac, security, platform).
 */
@Data
@NoArgsConstructor
public class ProductResultBean implements Serializable {
    /**
     * Null when the response carries no content; unlike AutoListEntity there is no empty default.
     */
    private List<ContentBean> content;

    @Data
    @NoArgsConstructor
    public static class ContentBean implements Serializable {
        private String productId;
        private String productKey;
        /**
         * Comma-separated product keys of other platforms that stand for this product in BLE
         * adverts, e.g. "a1b2,c3d4".
         */
        private String tpProductKey;
        private String productName;
        /**
         * Localized texts, e.g. {"productName":{"en":"Fan","zh-Hans":"风扇"}}.
         */
        private String productLanguage;
        private String productIcon;
        /**
         * Picture and text of the pairing guide.
         */
        private String distributionPic;
        private String distributionDesc;
        /**
         * 1 Wi-Fi, 2 BLE.
         */
        private int netType;
        /**
         * Provisioning method, WifiConfigInfo.NET_SET_*.
         */
        private int netSet;
        /**
         * Provisioning protocol version (above 1: the second UDP port pair).
         */
        private int version;
        private String platform;
        /**
         * Must stay Serializable, as CategoryBean is; otherwise serializing ContentBean fails.
         */
        private CategoryBean category;

        /**
         * Not part of the product page response. These fields are filled for a scanned BLE device
         * and are null otherwise.
         */
        private String deviceId;
        private String mac;
        /**
         * Boxed, so an unset value stays null rather than false.
         */
        private Boolean security;

        public String getLocaleProductName(Context context) {
            return LocaleUtil.getLocaleName(context, "productName", productName, productLanguage);
        }
    }

    @Data
    @NoArgsConstructor
    public static class CategoryBean implements Serializable {
        private int id;
        private String categoryName;
        private String categoryLanguage;

        public String getLocaleCategoryName(Context context) {
            return LocaleUtil.getLocaleName(context, "categoryName", categoryName, categoryLanguage);
        }
    }
}
