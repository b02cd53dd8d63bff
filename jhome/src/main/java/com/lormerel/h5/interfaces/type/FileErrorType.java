package com.lormerel.h5.interfaces.type;

/**
 * @Description: 文件错误类型
 */
public interface FileErrorType {

    /**
     * This set is separate from ErrorCodeType. Here ERR_SYSTEM is 8, not 1, so never mix the two
     * sets.
     */
    int NO_ERROR = 0;			// 正常
    int ERR_FILE_OUT_OF_BOUNDS = 1;			// 文件越界
    int ERR_FILE_NOT_EXIST = 2;		// 文件不存在
    int ERR_FILE_EXIST = 3;			// 文件已存在
    int ERR_WRITE = 4;	// 文件写入操作失败
    int ERR_READ = 5;	// 读取操作失败
    int ERR_ILLEGAL_PATH = 6;	// 非法文件路径
    int ERR_NO_ALBUM_PERMISSION = 7;	// 没有相册权限
    int ERR_SYSTEM = 8;	// 系统错误

}
