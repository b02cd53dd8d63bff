/*
 * Integer results for H5 file operations. Zero means success, and 1 to 5 mark distinct failures.
 */
package com.gartara.jhome.model.interH5;

/**
 * 描述：H5文件错误码
 */
public interface FileErrorType {

    public static final int NO_ERROR = 0;
    public static final int ERR_FILE_OUT_OF_BOUNDS = 1;
    public static final int ERR_FILE_NOT_EXIST = 2;
    public static final int ERR_FILE_EXIST = 3;
    public static final int ERR_WRITE = 4;
    public static final int ERR_READ = 5;

}
