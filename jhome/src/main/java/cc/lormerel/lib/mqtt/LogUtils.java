package cc.lormerel.lib.mqtt;

/**
 * The library's log, under the name the MQTT client uses.
 */
public class LogUtils extends cc.lormerel.lib.http.utils.LogUtils {
}
