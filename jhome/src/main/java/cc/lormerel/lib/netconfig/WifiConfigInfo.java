/*
 * Carries the settings for one network-provisioning run (product key, SSID, BSSID, password,
 * provisioning mode code, network type and protocol version) as a mutable bean that can cross
 * Android component boundaries as a Parcelable. writeToParcel, readFromParcel and the Parcel
 * constructor all use one field order: strings first, then netSet, netType and version. A new
 * field must go at the same position in all three. XJWifiConfig reads the product key and the
 * version from it to pick the AES key and the UDP ports.
 */
package cc.lormerel.lib.netconfig;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiConfigInfo implements Parcelable{
    /**
     * Values meant for netSet. Nothing shown here checks that netSet holds one of them.
     */
    public static final int NET_SET_AP        = 0x01;  //AP配网
    public static final int NET_SET_COMBO     = 0x02;  //组合配网
    public static final int NET_SET_FYLINK    = 0x03;  //FyLink配网
    public static final int NET_SET_ESPTOUCH  = 0x04;  //ESPTOUCH配网
    public static final int NET_SET_STANDARD  = 0x05;  //Standard配网

    /**
     * Parcelled with the other fields, so a copy rebuilt from a Parcel keeps its version and the
     * receiver picks the matching port branch.
     */
    private int version;
    private String productKey;

    private String ssid;        //wifi账号
    private String bssid;       //wifi物理地址
    private String password;    //wifi密码

    /**
     * Holds one of the NET_SET_* codes above.
     */
    private int netSet;         //配网类型
    private int netType;        //网络类型

    public WifiConfigInfo() {
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getNetSet() {
        return netSet;
    }

    public void setNetSet(int netSet) {
        this.netSet = netSet;
    }

    /**
     * Returns 0 because the parcel carries only strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written exactly once, so a reader must consume four strings and then three
        // ints in this order. Any other order would shift every later field.
        dest.writeString(productKey);
        dest.writeString(ssid);
        dest.writeString(bssid);
        dest.writeString(password);
        dest.writeInt(netSet);
        dest.writeInt(netType);
        dest.writeInt(version);
    }

    /**
     * Fills an existing instance in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel source){
        productKey = source.readString();
        ssid = source.readString();
        bssid = source.readString();
        password = source.readString();
        netSet = source.readInt();
        netType = source.readInt();
        version = source.readInt();
    }

    /**
     * Used by CREATOR to build a new instance. It mirrors readFromParcel, and both must change
     * together with writeToParcel.
     */
    protected WifiConfigInfo(Parcel in) {
        productKey = in.readString();
        ssid = in.readString();
        bssid = in.readString();
        password = in.readString();
        netSet = in.readInt();
        netType = in.readInt();
        version = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR so the framework can rebuild single objects and
     * arrays on the receiving side.
     */
    public static final Creator<WifiConfigInfo> CREATOR = new Creator<WifiConfigInfo>() {
        @Override
        public WifiConfigInfo createFromParcel(Parcel in) {
            return new WifiConfigInfo(in);
        }

        @Override
        public WifiConfigInfo[] newArray(int size) {
            return new WifiConfigInfo[size];
        }
    };
}
