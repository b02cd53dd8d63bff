package cc.lormerel.iotkit.util;

/**
 * Result of parsing a scanned QR code: exactly one of the methods is called.
 */
public interface ParseQrCodeCallback {

    /**
     * The code names a new device to add.
     */
    void onDeviceAdd(String deviceId);

    /**
     * The code is a device share from another account.
     */
    void onDeviceShare(String qrCode);

    void onParseFailed();
}
