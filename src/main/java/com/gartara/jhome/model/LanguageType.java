package com.gartara.jhome.model;

/**
 * 语言类型
 */
public interface LanguageType {
    //中文简体
    String LANGUAGE_ZH = "zh-Hans";
    //中文繁体
    String LANGUAGE_TW = "zh-Hant";
    //英文
    String LANGUAGE_EN = "en";
}
