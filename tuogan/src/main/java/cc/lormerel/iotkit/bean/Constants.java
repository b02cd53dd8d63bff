/*
 * Holds shared constant values; here only the JSON content type string.
 */
package cc.lormerel.iotkit.bean;

public class Constants {

    //传输格式
    public static final String APPLICATION_STRING = "application/json";
}
