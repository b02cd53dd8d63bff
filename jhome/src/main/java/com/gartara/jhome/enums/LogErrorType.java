/*
 * String codes "0" to "11" classify failures. As interface fields they are implicitly public
 * static final, and because they are Strings they must be compared with equals, not ==.
 */
package com.gartara.jhome.enums;

public interface LogErrorType {
    /*
     0.未知错误
     1.网络错误，未知
     2.缺少蓝牙权限
     3.APP未开启GPS位置权限
     4.手机蓝牙未打开
     5.手机GPS位置未打开
     6.未扫描到设备
     7.服务端返回错误
     8.配网超时
     9.绑定失败
    10.连接失败
    11.设备认证失败
    */
    String UNKNOWN_ERROR = "0";
    String NET_UNKNOWN_ERROR = "1";
    String ERR_NO_BLUETOOTH_PERMISSION = "2";
    String ERR_NO_LOCATION_PERMISSION = "3";
    String ERR_NOT_OPEN_BLUETOOTH = "4";
    String ERR_NOT_OPEN_GPS = "5";
    String ERR_NO_DEVICE = "6";
    String SERVER_ERROR = "7";
    String TIME_OUT = "8";
    String BIND_ERROR = "9";
    String CONNECT_ERROR = "10";
    String AUTH_ERROR = "11";
}
