/*
 * Share answer holding the QR code text; getQrcode returns null when the field is absent.
 */
package cc.lormerel.iotkit.bean.http;

/**
 * 设备分享返回实体：二维码内容
 */
public class DeviceShareRes {

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
