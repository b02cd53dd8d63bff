/*
 * Holds page-level display settings read from JSON: a map of per-page titles and styles, default
 * light and dark styles, the root page name, and a language folder and default. Colour values are
 * kept as strings and turned into colour ints by parseColor, which falls back to a colour the
 * caller supplies. Apart from parseColor, the types are plain getter and setter holders with no
 * logic of their own.
 */
package com.lormerel.h5.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * 页面级别的设置
 */
public class PageSettingTest implements Serializable {
    public static final int DEFAULT_STYLE = 0;
    public static final int LIGHT_STYLE = 1;
    public static final int DARK_STYLE = 2;

    /**
     * SOURCE retention means the annotation is discarded at compile time. It has no members, so it
     * only marks values in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
    }

    /**
     * Keyed by page identifier. Each value gives that page's title and its own dark and light
     * styles.
     */
    private Map<String, PageBean> page;

    /**
     * Same dark and light shape as StyleBean, held once at the top level rather than per page.
     */
    private DefaultBean defaultPageStyle;

    private String rootPage;

    private Language language;

    public Map<String, PageBean> getPage() {
        return page;
    }

    public void setPage(Map<String, PageBean> page) {
        this.page = page;
    }

    public DefaultBean getDefaultPageStyle() {
        return defaultPageStyle;
    }

    public void setDefaultPageStyle(DefaultBean defaultPageStyle) {
        this.defaultPageStyle = defaultPageStyle;
    }

    public String getRootPage() {
        return rootPage;
    }

    public void setRootPage(String rootPage) {
        this.rootPage = rootPage;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }


    /**
     * 解析颜色
     *
     * @param src          颜色字符串
     * @param defaultColor 默认颜色
     * @return 返回一个颜色
     */
    public static int parseColor(String src, int defaultColor) {
        // Null or empty input returns the fallback without parsing.
        if (TextUtils.isEmpty(src))
            return defaultColor;
        // Lets the JSON omit the leading '#'. For example, "ff3366" becomes "#ff3366", which
        // Color.parseColor reads as RRGGBB, and an eight-digit value is read as AARRGGBB.
        if (!src.startsWith("#"))
            src = "#" + src;
        try {
            return Color.parseColor(src);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }


    public static class Language implements Serializable {
        private String folder;
        /**
         * "default" is a Java keyword, so the annotation maps that JSON key to defaultLang.
         */
        @SerializedName("default")
        private String defaultLang;

        public String getFolder() {
            return folder;
        }

        public void setFolder(String folder) {
            this.folder = folder;
        }

        public String getDefaultLang() {
            return defaultLang;
        }

        public void setDefaultLang(String defaultLang) {
            this.defaultLang = defaultLang;
        }
    }

    /**
     * 默认的样式
     */
    public static class DefaultBean implements Serializable {
        private ContentBean dark;
        private ContentBean light;

        public ContentBean getDark() {
            return dark;
        }

        public void setDark(ContentBean dark) {
            this.dark = dark;
        }

        public ContentBean getLight() {
            return light;
        }

        public void setLight(ContentBean light) {
            this.light = light;
        }
    }

    public static class TittleBean {
        private String tittle;

        public String getTittle() {
            return tittle;
        }

        public void setTittle(String tittle) {
            this.tittle = tittle;
        }
    }

    /**
     * 页面custom设置
     */
    public static class SettingBean {
        private StyleBean style;

        private String title;

        public StyleBean getStyle() {
            return style;
        }

        public void setStyle(StyleBean style) {
            this.style = style;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 页面设置
     */
    public static class PageBean implements Serializable {
        private String title;
        private StyleBean style;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public StyleBean getStyle() {
            return style;
        }

        public void setStyle(StyleBean style) {
            this.style = style;
        }
    }

    /**
     * A pair of colour schemes, one for dark and one for light. Either may be null when the JSON
     * leaves it out.
     */
    public static class StyleBean implements Serializable {

        private ContentBean dark;
        private ContentBean light;


        public ContentBean getDark() {
            return dark;
        }

        public void setDark(ContentBean dark) {
            this.dark = dark;
        }

        public ContentBean getLight() {
            return light;
        }

        public void setLight(ContentBean light) {
            this.light = light;
        }


    }

    public static class MainBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * One colour scheme. The status bar style, navigation tint and preload background are kept as
     * raw strings; colour strings can be turned into ints by parseColor with a fallback.
     */
    public static class ContentBean implements Serializable {
        private String statusBarStyle;
        /**
         * Unlike the string fields, this is an int, so a key missing from the JSON leaves 0.
         */
        private int navigationBarStyle;
        private String navigationBarTint;
        private String preLoadBackgroundColor;

        public String getStatusBarStyle() {
            return statusBarStyle;
        }

        public void setStatusBarStyle(String statusBarStyle) {
            this.statusBarStyle = statusBarStyle;
        }

        public int getNavigationBarStyle() {
            return navigationBarStyle;
        }

        public void setNavigationBarStyle(int navigationBarStyle) {
            this.navigationBarStyle = navigationBarStyle;
        }

        public String getNavigationBarTint() {
            return navigationBarTint;
        }

        public void setNavigationBarTint(String navigationBarTint) {
            this.navigationBarTint = navigationBarTint;
        }

        public void setPreLoadBackgroundColor(String preLoadBackgroundColor) {
            this.preLoadBackgroundColor = preLoadBackgroundColor;
        }

        public String getPreLoadBackgroundColor() {
            return preLoadBackgroundColor;
        }
    }


}
