package com.lormerel.h5.interfaces.type;

/**
 * @Description: JS回调类型
 */
public interface CmdType {

    /**
     * The "0x" codes cover auth, init and reports. The "8x" codes cover set, get, snapshot and
     * similar requests.
     */
    String CMD_AUTH = "01";// 认证
    String CMD_INIT = "02";// 初始化
    String CMD_REPORT = "03";// 上报数据
    String CMD_SET = "81";// 设置
    String CMD_GET = "82";// 获取设备最新值
    String CMD_SWITCHBACKGROUND = "83";// 上报切换背景
    String CMD_GETSNAPSHOT = "84";// 获取设备数据快照
    String CMD_APINFO = "85";// 获取wifi的SSID和密码
}
