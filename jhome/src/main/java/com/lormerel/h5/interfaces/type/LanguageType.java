/*
 * BCP 47 tags for Simplified Chinese, Traditional Chinese and English.
 */
package com.lormerel.h5.interfaces.type;

public interface LanguageType {

    String LANGUAGE_ZH = "zh-Hans"; // 中文
    String LANGUAGE_TW = "zh-Hant"; // 中文
    String LANGUAGE_EN = "en"; // 英文

}
