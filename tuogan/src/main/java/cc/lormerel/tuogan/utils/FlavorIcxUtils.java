/*
 * Groups build-flavor helpers: class-name constants for screens, a reflective class lookup and a
 * check for one device model.
 */
package cc.lormerel.tuogan.utils;

import cc.lormerel.tuogan.utils.model.DeviceModel;

public class FlavorIcxUtils {

    public static final String PATH_LOGIN = "cc.lormerel.tuogan.feature.LoginActivity";
    public static final String PATH_ACTIVITY_BLACK_HEATER = "cc.lormerel.tuogan.BlackGlassHeaterActivity";

    // compares the icx flavor name against this build's flavor
    public static boolean isIcx() {
        return "icx".equals("tougan");
    }

    /**
     * Returns null instead of throwing when the name cannot be resolved, so callers must
     * null-check before starting an activity with the result.
     */
    public static Class getClassForName(String className) {
        Class clz = null;
        try {
            clz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clz;
    }

    /**
     * Matches only on exact, case-sensitive equality with the DeviceModel constant.
     */
    public static boolean isIcxBlackHeater(String model) {
        return DeviceModel.ICX_BLACK_GLASS_HEATER.equals(model);
    }
}
