/*
 * Describes one device: its version, icon, product key, brand, id, serial and product name, plus a
 * nested binding record. Most String getters return an empty string for null. The getters for
 * deviceVersion, deviceBrand and bindAccount return the raw field, so callers must handle null
 * there.
 */
package cc.lormerel.iotkit.bean.http;

public class DeviceInfo {

    private String deviceVersion;
    private String productIcon;
    private String productKey;
    private String deviceBrand;
    private BindAccountBean bindAccount;
    private String deviceId;
    private String sn;
    private String productName;

    public BindAccountBean getBindAccount() {
        return bindAccount;
    }

    public String getProductIcon() {
        return productIcon == null ? "" : productIcon;
    }


    /**
     * Unlike most getters here, this may return null.
     */
    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public String getProductKey() {
        return productKey == null ? "" : productKey;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public String getProductName() {
        return productName == null ? "" : productName;
    }



    public String getDeviceBrand() {
        return deviceBrand;
    }


    /**
     * Binding data for the device: user, nickname, bind time and admin flag. Each String getter
     * turns null into an empty string.
     */
    public static class BindAccountBean {

        private String userId;
        private String deviceNickname;
        private long bindTime;
        private String isAdmin;

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public String getDeviceNickname() {
            return deviceNickname == null ? "" : deviceNickname;
        }

        public long getBindTime() {
            return bindTime;
        }


        public String getIsAdmin() {
            return isAdmin == null ? "" : isAdmin;
        }

    }
}
