/*
 * Holds a user's device list as a serializable Lombok data object, with the list itself typed as
 * Device, plus a nested serializable-free ContentBean carrying a flat set of device fields.
 */
package cc.lormerel.lib.http.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UserDeviceListModel implements Serializable {

    private List<Device> content;


    /**
     * The nested static class gets the same generated accessors; its int fields stay 0 and its
     * String fields null until set.
     */
    @Data
    public static class ContentBean {

        private int id;
        private String deviceId;
        private String userUuid;
        private int productId;
        private String productKey;
        private String productName;
        private String productIcon;
        private String deviceName;
        private String createTime;
        private String bindTime;
        private int controlStatus;
        private String deviceSecret;
        private String deviceVersion;
        private int deviceCode;
        private String deviceSn;
        private String deviceAttribute;
        private String deviceData;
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

    }
}
