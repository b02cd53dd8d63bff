/*
 * Serializable model of what a device web page receives: device info, OTA info and a raw data map.
 * Lombok @Data generates getters, setters, equals, hashCode and toString for the outer class and
 * both nested classes. DeviceInfo's name lookup prefers the user's deviceName and falls back to a
 * localized product name.
 */
package com.lormerel.h5.model;

import android.content.Context;
import android.text.TextUtils;

import com.lormerel.h5.utils.LocaleUtil;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

@Data
public class DeviceWebData implements Serializable {

    private DeviceInfo info;
    private H5OtaInfo otaInfo;
    /**
     * A raw Map, so its keys and values are unchecked Objects.
     */
    private Map data;

    @Data
    public static class DeviceInfo implements Serializable {

        private String deviceId;//	设备id
        private String productKey;//	产品分区id
        private String productName;//	产品名称
        private String deviceName;//	产品备注名称
        private String displayName;//	设备名称
        private String productIcon;//	产品icon
        private String addressSn;//	设备玩家地址
        private int onlineStatus;// 是否在线
        private int netType;//	1:wifi 2:ble 3:zigbee  4:4g 5:虚拟设备 6:MESH
        private String fileHash;
        private String productLanguage;

        private String scanId;

        // scanId is not part of the constructor and is set separately
        public DeviceInfo(String deviceId, String productKey, String productName, String deviceName, String displayName,
                String productIcon, String addressSn, int onlineStatus, int netType, String fileHash,
                String productLanguage) {
            this.deviceId = deviceId;
            this.productKey = productKey;
            this.productName = productName;
            this.deviceName = deviceName;
            this.displayName = displayName;
            this.productIcon = productIcon;
            this.addressSn = addressSn;
            this.onlineStatus = onlineStatus;
            this.netType = netType;
            this.fileHash = fileHash;
            this.productLanguage = productLanguage;
        }

        /**
         * Returns deviceName when it is non-empty; otherwise it returns the result of
         * LocaleUtil.getLocaleName called with key "productName", productName and productLanguage.
         * That lookup runs even when deviceName wins. Example: deviceName "Kitchen" returns
         * "Kitchen", while an empty or null deviceName returns the LocaleUtil result.
         */
        public String getLocaleDeviceName(Context context) {
            String lanProductName = LocaleUtil.getLocaleName(context, "productName", getProductName(), getProductLanguage());
            return !TextUtils.isEmpty(getDeviceName())?getDeviceName():lanProductName;
        }
    }

    @Data
    public static class H5OtaInfo implements Serializable {

        private String version;//	当前版本号
        private String availableVersion;//	最新版本号
        private Integer remindType;//	是否强制升级
        private String updateDetail;// 升级列表
        private String forceUpgradeDescription;// 升级描述
        /**
         * Lombok names this boolean's accessors isRunning() and setRunning(), dropping the "is"
         * prefix from the field name.
         */
        private boolean isRunning;// 是否在升级中

        /**
         * The int remindType is autoboxed into the Integer field, so objects built here start with
         * a non-null remindType, though the Lombok setter can later store null.
         */
        public H5OtaInfo(String version, String availableVersion, int remindType, String updateDetail,
                String forceUpgradeDescription, boolean isRunning) {
            this.version = version;
            this.availableVersion = availableVersion;
            this.remindType = remindType;
            this.updateDetail = updateDetail;
            this.forceUpgradeDescription = forceUpgradeDescription;
            this.isRunning = isRunning;
        }

    }

}
