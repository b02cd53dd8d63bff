/*
 * Holds one binding record (bind time, admin flag, user id) and can pass through an Android Parcel
 * between components. The string getters return an empty string for null. The admin flag is a
 * String, not a boolean.
 */
package cc.lormerel.iotkit.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

//逻辑实体仅封装绑定时间，用户关系判断。
public class DeviceBinders implements Parcelable {
    private long bindTime;
    private String isAdmin;
    private String userId;

    public long getBindTime() { return bindTime; }

    public String getIsAdmin() {
        return isAdmin==null?"":isAdmin;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the long, then isAdmin, then userId. The Parcel constructor must read in this same
     * order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bindTime);
        dest.writeString(isAdmin);
        dest.writeString(userId);
    }

    public DeviceBinders() {
    }

    /**
     * Fills the fields in the order writeToParcel wrote them; CREATOR uses it to rebuild objects.
     */
    protected DeviceBinders(Parcel in) {
        this.bindTime = in.readLong();
        this.isAdmin = in.readString();
        this.userId = in.readString();
    }

    public static final Creator<DeviceBinders> CREATOR = new Creator<DeviceBinders>() {
        @Override
        public DeviceBinders createFromParcel(Parcel source) {
            return new DeviceBinders(source);
        }

        @Override
        public DeviceBinders[] newArray(int size) {
            return new DeviceBinders[size];
        }
    };
}
