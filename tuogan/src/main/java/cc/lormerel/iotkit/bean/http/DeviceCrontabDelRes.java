/*
 * Empty class with no fields or methods; it holds nothing.
 */
package cc.lormerel.iotkit.bean.http;

public class DeviceCrontabDelRes {
}
