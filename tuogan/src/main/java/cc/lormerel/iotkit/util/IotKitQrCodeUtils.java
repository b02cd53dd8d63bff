package cc.lormerel.iotkit.util;

/**
 * Tells the SDK's two QR codes apart: "device:<productKey>" on a new device's box (set it up) and
 * "share:<deviceId>:<code>" made by the cloud's device/share/qrcode (accept the share).
 */
public class IotKitQrCodeUtils {
    public static final String DEVICE_PREFIX = "device:";
    public static final String SHARE_PREFIX = "share:";

    public static void parseQrCode(String content, ParseQrCodeCallback callback) {
        // The prefix alone fails: "device:" has no product key to set up.
        if (content != null && content.startsWith(DEVICE_PREFIX) && content.length() > DEVICE_PREFIX.length()) {
            callback.onDeviceAdd(content.substring(DEVICE_PREFIX.length()));
        } else if (content != null && content.startsWith(SHARE_PREFIX) && content.indexOf(':', SHARE_PREFIX.length()) > SHARE_PREFIX.length()) {
            callback.onDeviceShare(content.substring(SHARE_PREFIX.length(), content.indexOf(':', SHARE_PREFIX.length())));
        } else {
            callback.onParseFailed();
        }
    }
}
