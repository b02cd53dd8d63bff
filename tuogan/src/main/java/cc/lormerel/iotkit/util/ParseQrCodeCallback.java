package cc.lormerel.iotkit.util;

/**
 * Result of parsing a scanned QR code: exactly one of the methods is called.
 */
public interface ParseQrCodeCallback {

    /**
     * The code names the product of a new device to set up.
     */
    void onDeviceAdd(String productKey);

    /**
     * The code is a device share from another account.
     */
    void onDeviceShare(String qrCode);

    /**
     * Called for null, any other prefix, or a prefix with nothing usable after it.
     */
    void onParseFailed();
}
