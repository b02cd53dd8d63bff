package cc.lormerel.iotkit.bean.http;

/**
 * Request body of device/bind. It has no fields, as no caller fills one.
 */
public class DeviceBindBody {
}
