package cc.lormerel.lib.netconfig.utils;

/**
 * The library's log, under the name Wi-Fi provisioning uses.
 */
public class LogUtils extends cc.lormerel.lib.http.utils.LogUtils {
}
