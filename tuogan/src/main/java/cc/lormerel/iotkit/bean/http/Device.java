package cc.lormerel.iotkit.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device of the account. The HTTP list fills the product and name fields; the MQTT state
 * fills currentTemperature, deviceSwitch and online. Passed to the control screens as the
 * "DeviceData" extra, so it is read back with getParcelableExtra.
 */
public class Device implements Parcelable {

    private String deviceId;
    private String productKey;
    private String productIcon;
    private String deviceNickname;
    private String productName;
    private String currentTemperature;
    /**
     * "1" means on.
     */
    private String deviceSwitch;
    /**
     * "online" or "offline".
     */
    private String online;

    /**
     * Every field starts null. The getters that fall back to "" hide that, while nickname,
     * temperature and switch pass it through.
     */
    public Device() {
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductKey() {
        return productKey == null ? "" : productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductIcon() {
        return productIcon == null ? "" : productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    /**
     * May return null; callers fall back to the product name.
     */
    public String getDeviceNickname() {
        return deviceNickname;
    }

    public void setDeviceNickname(String deviceNickname) {
        this.deviceNickname = deviceNickname;
    }

    public String getProductName() {
        return productName == null ? "" : productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * May return null until an MQTT state has arrived.
     */
    public String getCurrentTemperature() {
        return currentTemperature;
    }

    public void setCurrentTemperature(String currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    /**
     * May return null until an MQTT state has arrived.
     */
    public String getDeviceSwitch() {
        return deviceSwitch;
    }

    public void setDeviceSwitch(String deviceSwitch) {
        this.deviceSwitch = deviceSwitch;
    }

    /**
     * Never null: "" until an MQTT state has arrived.
     */
    public String getOnline() {
        return online == null ? "" : online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    @Override
    public int describeContents() {
        // 0: no field holds a file descriptor.
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields go through and come back as null rather than
        // "".
        dest.writeString(deviceId);
        dest.writeString(productKey);
        dest.writeString(productIcon);
        dest.writeString(deviceNickname);
        dest.writeString(productName);
        dest.writeString(currentTemperature);
        dest.writeString(deviceSwitch);
        dest.writeString(online);
    }

    /**
     * Must read the same eight strings in writeToParcel's order; a field added to one and not the
     * other shifts every later value.
     */
    protected Device(Parcel in) {
        this.deviceId = in.readString();
        this.productKey = in.readString();
        this.productIcon = in.readString();
        this.deviceNickname = in.readString();
        this.productName = in.readString();
        this.currentTemperature = in.readString();
        this.deviceSwitch = in.readString();
        this.online = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild the object, so it keeps this
     * name; newArray only sizes an array of nulls.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
