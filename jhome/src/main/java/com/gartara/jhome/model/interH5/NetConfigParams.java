/*
 * Carries network-setup parameters between Android components as a Parcelable. Lombok generates
 * the accessors, equals, hashCode, toString and a public no-argument constructor. The Parcel
 * constructor, readFromParcel and writeToParcel must handle the same eleven fields in the same
 * order. productIcon is not among them, so it comes back null after a round trip.
 */
package com.gartara.jhome.model.interH5;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 配网实体类
 */
@Data
@ToString
@NoArgsConstructor
public class NetConfigParams implements Parcelable {

    // 配网类型：
    public static final int NET_SET_AP = 1;
    /**
     * netSet is a plain int, and nothing in this class limits it to these five codes.
     */
    public static final int NET_SET_COMBO = 2;
    public static final int NET_SET_FYLINK = 3;
    public static final int NET_SET_ESPTOUCH = 4;
    public static final int NET_SET_STANDARD = 5;

    private String productKey;// 设备型号标识
    private String did;// did
    private String pid;// pid
    private String mac;// mac
    private int netSet;// 配网类型
    private int netType;// 网络类型
    private String platform;// 平台 （ androID ios等）
    private String ssid;// ssid
    private String bssid;// bssid
    private String password;// wifi密码
    private String productIcon;// 产品图标（不参与序列化）
    private Boolean security;//是否安全模式



    /**
     * Reads fields strictly in the order writeToParcel wrote them, because a Parcel has no field
     * names. Reordering either side shifts every later value.
     */
    protected NetConfigParams(Parcel in) {
        productKey = in.readString();
        did = in.readString();
        pid = in.readString();
        mac = in.readString();
        netSet = in.readInt();
        netType = in.readInt();
        platform = in.readString();
        ssid = in.readString();
        bssid = in.readString();
        password = in.readString();
        // readValue restores null as well as true or false, so an unset security flag survives.
        security = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Creator<NetConfigParams> CREATOR = new Creator<NetConfigParams>() {
        @Override
        public NetConfigParams createFromParcel(Parcel in) {
            return new NetConfigParams(in);
        }

        @Override
        public NetConfigParams[] newArray(int size) {
            return new NetConfigParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written contents.
        return 0;
    }

    /**
     * The flags argument is ignored, so output is the same in every context.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productKey);
        parcel.writeString(did);
        parcel.writeString(pid);
        parcel.writeString(mac);
        parcel.writeInt(netSet);
        parcel.writeInt(netType);
        parcel.writeString(platform);
        parcel.writeString(ssid);
        parcel.writeString(bssid);
        parcel.writeString(password);
        parcel.writeValue(security);
    }

    /**
     * Fills an existing object with the same sequence the constructor reads, overwriting every
     * parcelled field.
     */
    public void readFromParcel(Parcel in) {
        productKey = in.readString();
        did = in.readString();
        pid = in.readString();
        mac = in.readString();
        netSet = in.readInt();
        netType = in.readInt();
        platform = in.readString();
        ssid = in.readString();
        bssid = in.readString();
        password = in.readString();
        security = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

}
