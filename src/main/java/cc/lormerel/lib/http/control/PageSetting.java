/*
 * Holds the page configuration: a root page name, per-page titles and light/dark styles keyed by
 * string, a default light/dark style, and a language folder with its default. Lombok's @Data
 * supplies accessors, equals, hashCode and toString for each bean. parseColor turns the color
 * strings held by the content beans into Android color ints. The constants offer string status-bar
 * styles and int styles.
 */
package cc.lormerel.lib.http.control;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import lombok.Data;

@Data
public class PageSetting implements Serializable {

    /**
     * 默认样式
     */
    public static final String DEFAULT_STATUS_STYLE = "default";

    /**
     * 状态栏字体样式 亮色
     */
    public static final String LIGHT_STATUS_STYLE = "light";

    /**
     * 状态栏字体样式 暗色
     */
    public static final String DARK_STATUS_STYLE = "dark";

    /**
     * 默认样式
     */
    public static final int DEFAULT_STYLE = 0;
    /**
     * 浅色样式
     */
    public static final int LIGHT_STYLE = 1;
    /**
     * 深色样式
     */
    public static final int DARK_STYLE = 2;

    /**
     * Kept only in source and has no elements, so it leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
    }

    private String rootPage;
    private Map<String, PageBean> page;
    private DefaultBean defaultPageStyle;
    private Language language;

    @Data
    public static class Language implements Serializable {
        private String folder;
        /**
         * The JSON key "default" is a Java keyword, so the field takes another name and Gson maps
         * the key onto it.
         */
        @SerializedName("default")
        private String defaultLang;
    }

    @Data
    public static class PageBean implements Serializable {
        private String title;
        private StyleBean style;
    }

    @Data
    public static class StyleBean implements Serializable {
        private ContentBean light;
        private ContentBean dark;
    }


    @Data
    public static class ContentBean implements Serializable {
        private String statusBarStyle;
        private int navigationBarStyle;
        private String navigationBarTint;
        private String preLoadBackgroundColor;
        private String navigationBarBackgroundColor;
    }

    @Data
    public static class DefaultBean implements Serializable {
        private ContentBean light;
        private ContentBean dark;
    }

    @Data
    public static class SettingBean {
        private String title;
        private StyleBean style;
    }

    // accepts colors with or without a leading '#', falls back to defaultColor
    public static int parseColor(String color, int defaultColor) {
        // Null or empty returns the default. Otherwise a missing '#' is added, so "ff0000" becomes
        // "#ff0000" and parses to opaque red, 0xFFFF0000.
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            // Text that Color.parseColor rejects, such as "#12zz34", lands here and yields
            // defaultColor instead of throwing.
            return defaultColor;
        }
    }

    @Data
    public static class TittleBean {
        private String tittle;
    }

    @Data
    public static class MainBean {
        private String title;
    }


}
