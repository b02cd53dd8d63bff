/*
 * Command codes for H5 messages are two-character Strings. A match needs the exact text, for
 * example "01" and not "1".
 */
package com.gartara.jhome.model.interH5;

/**
 * 描述：H5指令定义类
 */
public interface CmdType {

    public static final String CMD_AUTH = "01";
    public static final String CMD_INIT = "02";
    public static final String CMD_REPORT = "03";
    public static final String CMD_SET = "81";
    public static final String CMD_GET = "82";

    public static final String CMD_SWITCHBACKGROUND = "83";
    public static final String CMD_GETSNAPSHOT = "84";
    public static final String CMD_APINFO = "85";


}
