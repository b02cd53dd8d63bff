package cc.lormerel.iotkit.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Product details used to start the Wi-Fi setup; passed between screens as a Parcelable.
 */
public class ProductInfo implements Parcelable {

    private String productKey;
    private String productSecret;
    /**
     * Wi-Fi module vendor, compared with the WifiSetupInfo.VENDOR_* values.
     */
    private String moduleVendor;
    /**
     * The newer set-up's config type (WifiSetupInfo.SMARTCONFIG, AWS, SMARTLINK_V1); null for
     * products set up by their module vendor's method.
     */
    private String configType;
    /**
     * A new field must go into writeToParcel and the Parcel constructor at the same position, or
     * every later field is read into the wrong one.
     */
    private String productName;

    /**
     * The getters may return null when the field is absent.
     */
    public String getProductKey() {
        return productKey;
    }

    public String getProductSecret() {
        return productSecret;
    }

    public String getModuleVendor() {
        return moduleVendor;
    }

    public String getConfigType() {
        return configType;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productKey);
        dest.writeString(this.productSecret);
        dest.writeString(this.moduleVendor);
        dest.writeString(this.configType);
        dest.writeString(this.productName);
    }

    /**
     * Used when the object comes from JSON rather than from a Parcel.
     */
    public ProductInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a null written there is read back as null.
     */
    protected ProductInfo(Parcel in) {
        this.productKey = in.readString();
        this.productSecret = in.readString();
        this.moduleVendor = in.readString();
        this.configType = in.readString();
        this.productName = in.readString();
    }

    /**
     * Android finds the unparcelling code by this public static final field named CREATOR.
     */
    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel source) {
            return new ProductInfo(source);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };
}
