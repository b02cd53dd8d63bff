package cc.lormerel.iotkit.bean.http;

/**
 * 绑定返回实体
 */
public class DeviceBindRes {
}
