/*
 * Holds one device record as a serializable bean whose accessors, equality and string form come
 * from Lombok's @Data; its one hand-written method picks a display name, preferring the device's
 * own name over a localized product name.
 */
package com.lormerel.h5.model;

import android.content.Context;
import android.text.TextUtils;

import com.lormerel.h5.utils.LocaleUtil;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

@Data
public class H5Device implements Serializable {
    private int id;
    private String deviceId;
    private String scanId;
    private String userUuid;
    private int productId;
    private String productKey;
    private String productName;
    private String productLanguage;
    private String productIcon;
    private String deviceName;
    private String createTime;
    private String bindTime;
    private int controlStatus;
    private String deviceSecret;
    private String deviceVersion;
    private int deviceCode;
    private String deviceSn;
    /**
     * Raw Map, so keys and values are untyped and callers must cast what they read.
     */
    private Map deviceData;
    private int status;
    private int onlineStatus;
    private int deviceType;
    private String fileApiVersion;
    private int fileVersion;
    private int fileStatus;
    private String fileUrl;
    private int fileSize;
    private String fileHash;
    private String description;
    private String downTopic;
    /**
     * Boxed Boolean, so it can be null; callers that unbox it must check first.
     */
    private Boolean isSwitch;
    private Boolean check;
    private String displayName;
    private String random;
    private String BleKey;
    private String mac;
    private int netType;
    private String platform;
    private Boolean security;
    private String token;
    private String version;
    private String availableVersion;
    private int upgradeStyle;
    public String getLocaleDeviceName(Context context){
        // The localized product name is computed even when the device name wins, and is then
        // discarded.
        String productName = LocaleUtil.getLocaleName(context,"productName",getProductName(),getProductLanguage());
        // TextUtils.isEmpty treats null and "" alike, so a deviceName of "" falls back to the
        // product name.
        if (!TextUtils.isEmpty(getDeviceName())){
            return getDeviceName();
        }
        return productName;
    }
}
