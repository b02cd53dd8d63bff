/*
 * Holds the provisioning settings (product credentials, vendor, SSID, password and config type) as
 * plain string properties, and makes them Parcelable so they can be passed in an Intent or Bundle.
 * The string constants are the vendor and config-type values that WifiConfig's two start methods
 * compare against.
 */
package cc.lormerel.iotkit.wifi;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiSetupInfo implements Parcelable {

    public static final String VENDOR_SMARTCONFIG = "庆科";
    public static final String VENDOR_ESPRESSIF = "乐鑫";
    /**
     * These are case labels in startWifiConfig2, so they must stay compile-time constants, and
     * changing a value changes which backend a stored configType selects.
     */
    public static final String SMARTCONFIG = "smartconfig";
    public static final String AWS = "aws";
    public static final String SMARTLINK_V1 = "smartlink-V1";

    private String productKey;
    private String productSecret;
    private String wifiVendor;
    private String ssid;
    private String password;
    private String configType;

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductSecret() {
        return productSecret;
    }

    public void setProductSecret(String productSecret) {
        this.productSecret = productSecret;
    }

    public String getWifiVendor() {
        return wifiVendor;
    }

    public void setWifiVendor(String wifiVendor) {
        this.wifiVendor = wifiVendor;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    // 实现Parcelable序列化 ------

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, and a new or
        // reordered field has to change both, or values land in the wrong properties.
        dest.writeString(this.productKey);
        dest.writeString(this.productSecret);
        dest.writeString(this.wifiVendor);
        dest.writeString(this.ssid);
        dest.writeString(this.password);
        dest.writeString(this.configType);
    }

    public WifiSetupInfo() {
    }

    /**
     * Reads the six strings back in the order writeToParcel wrote them, and a null field
     * round-trips as null.
     */
    protected WifiSetupInfo(Parcel in) {
        this.productKey = in.readString();
        this.productSecret = in.readString();
        this.wifiVendor = in.readString();
        this.ssid = in.readString();
        this.password = in.readString();
        this.configType = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator<WifiSetupInfo> CREATOR = new Creator<WifiSetupInfo>() {
        @Override
        public WifiSetupInfo createFromParcel(Parcel source) {
            return new WifiSetupInfo(source);
        }

        @Override
        public WifiSetupInfo[] newArray(int size) {
            return new WifiSetupInfo[size];
        }
    };
}
