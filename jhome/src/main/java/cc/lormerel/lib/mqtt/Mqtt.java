/*
 * MQTT setup entry point: init rejects a null context, then passes the token to the XJMqttManager
 * singleton.
 */
package cc.lormerel.lib.mqtt;

import android.content.Context;

import java.util.Objects;

public class Mqtt {
    public static String TAG = "MQTT";
    public static boolean isDebug = false;
    public static void init(Context ctx, String developToken) {
        Objects.requireNonNull(ctx, "iotKit developToken context is null!");
        XJMqttManager.getInstance().init(developToken);
    }
}
