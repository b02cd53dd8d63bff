package com.lormerel.h5.interfaces.type;

/**
 * @Description: ErrorCode类型
 */
public interface ErrorCodeType {

    int NO_ERROR = 0;			// 正常
    int ERR_SYSTEM = 1;			// 系统错误
    int ERR_NEED_AUTH = 2;		// 需要认证
    int ERR_DECODE = 3;			// 解码错误
    int ERR_INVALID_PARA = 4;	// 无效参数
    int ERR_AUTH_FAILED = 5;	// 鉴权失败

    /**
     * The 100s range sits apart from codes 0-5, so both sets can share one field without clashing.
     */
    int ERR_MESSAGE_FAST = 101;              // 命令发送太快
    int ERR_MESSAGE_TIMEOUT = 102;           // 消息超时
    int ERR_NOT_READY = 103;                 // 未准备就绪
    int ERR_CANCEL = 104;                 // 操作终止

}
