package cc.lormerel.iotkit.bean.http;

/**
 * One entry of the product list shown on the add-device screen.
 */
public class Product {

    private String productKey;
    private String productName;
    private String productIcon;

    /**
     * Unlike the other two getters, this one hands back null as is when the key is absent.
     */
    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName == null ? "" : productName;
    }

    public String getProductIcon() {
        return productIcon == null ? "" : productIcon;
    }
}
