/*
 * Holds the page configuration for H5 pages: the root page, per-page titles with light and dark
 * styles, default light and dark styles, the language folder and default language, and
 * authorization maps. Lombok's @Data generates the accessors, and the @SerializedName annotations
 * map the JSON key "default" when Gson reads these classes. The parseColor helper turns colour
 * strings, such as those in ContentBean, into Android colour ints and falls back to a caller-given
 * default.
 */
package com.lormerel.h5.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import lombok.Data;

/**
 * 页面配置信息
 */
@Data
public class PageSetting implements Serializable {
    public static final int DEFAULT_STYLE = 0; //跟随系统
    public static final int LIGHT_STYLE = 1; //亮色主题
    public static final int DARK_STYLE = 2; //暗色主题

    /**
     * These three strings are the same values documented for ContentBean.statusBarStyle.
     */
    public static final String DEFAULT_STATUS_STYLE = "default"; //根据系统进行变化
    public static final String LIGHT_STATUS_STYLE = "light";     //跟随明亮模式
    public static final String DARK_STATUS_STYLE = "dark";       //跟随暗黑模式

    /**
     * 主页
     */
    private String rootPage;
    /**
     * 页面列表
     */
    private Map<String, PageBean> page;

    /**
     * 默认页面样式
     */
    private DefaultBean defaultPageStyle;
    /**
     * 多语言
     */
    private Language language;
    /**
     * 权限
     */
    private AuthorizationBean authorization;

    //----------------------------------------------------------------
    //--------------------------原生页面ui信息-------------------------
    //----------------------------------------------------------------

    /**
     * 设置默认界面样式
     */
    @Data
    public static class DefaultBean implements Serializable {
        /**
         * 亮色主题
         */
        private ContentBean light;
        /**
         * 暗色主题
         */
        private ContentBean dark;
    }

    /**
     * 页面
     */
    @Data
    public static class PageBean implements Serializable {
        private String title;
        /**
         * Same shape as DefaultBean, so each page carries its own light and dark ContentBean.
         */
        private StyleBean style;
    }

    /**
     * 单独页面样式
     */
    @Data
    public static class StyleBean implements Serializable {
        /**
         * 亮色主题
         */
        private ContentBean light;
        /**
         * 暗色主题
         */
        private ContentBean dark;
    }

    /**
     * 具体页面内容
     */
    @Data
    public static class ContentBean implements Serializable {
        /**
         * 状态栏样式 default: 自动 light: 浅色 dark: 深色
         */
        private String statusBarStyle;
        /**
         * 导航栏风格
         */
        private int navigationBarStyle;
        /**
         * 导航栏文字颜色，如 #ffffff
         */
        private String navigationBarTint;
        /**
         * 页面预加载背景色
         */
        private String preLoadBackgroundColor;
        /**
         * 导航栏背景颜色，如 #000000
         */
        private String navigationBarBackgroundColor;

    }

    /**
     * 多语言
     */
    @Data
    public static class Language implements Serializable {
        /**
         * 多语言文件所在目录
         */
        private String folder;
        /**
         * 默认语言, 示例值: cn
         */
        @SerializedName("default")
        private String defaultLang;
    }


    /**
     * 权限
     */
    @Data
    public static class AuthorizationBean implements Serializable {
        /**
         * 用户许可协议
         */
        private Map<Object, Object> userLicense;
        /**
         * 隐私政策
         */
        private Map<Object, Object> privacyPolicy;
    }

    @Data
    public static class  MainBean {
        // 指定主页面
        private String title;
    }

    @Data
    public static class TittleBean {
        // 主页面在多语言中的tittle key
        private String tittle;
    }

    /**
     * The JSON key "default" is a Java keyword, so it is mapped to a field with a legal name here,
     * as in Language.
     */
    @Data
    public static class LocaleBean{
        // 多语言信息
        @SerializedName("default")
        private String defaultAuth;

    }

    @Data
    public static class SettingBean {
        // 多语言信息key

        private String title;
        private StyleBean style;
    }

    @Data
    public static class Authorization implements Serializable {

    }

    /**
     * 解析颜色字符串，缺少 "#" 时自动补上；为空或无法解析时返回默认值
     *
     * @param col 颜色字符串，如 "#ff0000"
     * @param def 默认颜色
     */
    public static int parseColor(String col, int def) {
        // TextUtils.isEmpty is true for both null and "", so either input returns def without any
        // parsing.
        if (TextUtils.isEmpty(col)) {
            return def;
        }

        // Only the "#" is added, so "ff0000" becomes "#ff0000" and parses to opaque red. A colour
        // name such as "red" becomes "#red" and never reaches the named-colour lookup.
        if (!col.startsWith("#")) {
            col = "#" + col;
        }

        // Color.parseColor throws IllegalArgumentException for bad input. For example, "12345"
        // becomes "#12345", whose length is neither 7 nor 9, so it is rejected and def is
        // returned.
        try {
            return Color.parseColor(col);
        } catch (IllegalArgumentException e) {

        }
        return def;
    }

    /**
     * SOURCE retention drops this annotation at compile time, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
    }

}
