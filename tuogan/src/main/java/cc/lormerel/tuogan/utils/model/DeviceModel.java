/*
 * Turns device identifiers into app-side facts through static lookups. Model-type codes pick the
 * control activity to open and the highest heating level. Model-name strings pick a drawable icon,
 * a short type name and a brand. Each lookup is a chain of equals tests or a string switch with a
 * fallback result.
 */
package cc.lormerel.tuogan.utils.model;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.device.CarbonCrystalConvectionActivity;
import cc.lormerel.tuogan.feature.device.CentralHeatingActivity;
import cc.lormerel.tuogan.feature.device.ConvectionHeaterActivity;
import cc.lormerel.tuogan.feature.device.CoolHeaterCycleFanActivity;
import cc.lormerel.tuogan.feature.device.FanDc30Activity;
import cc.lormerel.tuogan.feature.device.OilHeaterActivity;
import cc.lormerel.tuogan.feature.device.SkirtingLineHeaterActivity;
import cc.lormerel.tuogan.feature.device.TowerFanActivity;
import cc.lormerel.tuogan.feature.device.WallHangingHeaterActivity;
import cc.lormerel.tuogan.utils.FlavorIcxUtils;

/**
 * 设备model信息
 */

@SuppressWarnings("all")
public final class DeviceModel {
    /**
     * These code fields are public and not final, so reassigning one at runtime changes every
     * lookup below that compares against it.
     */
    public static String KDY_N_WALL_HANGING_HEATER = "8KHgYy";
    public static String KDY_CONVECTION_HEATER = "UWzK6H";
    public static String KDY_OIL_HEATER = "AujnJz";
    /**
     * The L and T skirting-line codes hold the same value, as do the two carbon-crystal codes
     * below, so each pair gives the same activity and heat level.
     */
    public static String KDY_L_SKIRTING_LINE_HEATER = "b0klvr";// L线踢脚线
    public static String KDY_T_SKIRTING_LINE_HEATER = "b0klvr";// T线踢脚线
    public static String KDY_CENTRAL_HEATER = "4bHEm8";
    public static String KDY_CARBON_CRYSTAL_CONVECTION_NORMAL_HEATER="cOAdDK";//碳晶对流电暖器（普通款）
    public static String KDY_CARBON_CRYSTAL_CONVECTION_ATOMIZING_HEATER="cOAdDK";//碳晶对流电暖器（雾化款）
    public static String KDY_INTELLIGENT_FAN_DC="6qq471";//智能DC直流变频风扇
    public static String TOWER_FAN="8l5szc";//塔扇
    public static String KDY_COOL_HEATER_CYCLE_FAN_DC="3t2wpe";//冷暖循环风扇直流变频
    public static String ICX_BLACK_GLASS_HEATER="Jt0iM9";//ICX 黑金钢化暖风垒

    private static final int MAX_HEAR_LEVEL_1 = 1;//最大加热档位1
    private static final int MAX_HEAR_LEVEL_2 = 2;//最大加热档位2
    private static final int MAX_HEAR_LEVEL_3 = 3;//最大加热档位3

    /**
     * The constant sits on the left of each equals call, so a null modelType does not throw. A
     * null or unknown code falls through to the wall-hanging heater default.
     */
    public static Class<?> getCtrlActivity(String modelType) {
        if (KDY_N_WALL_HANGING_HEATER.equals(modelType)) {
            return WallHangingHeaterActivity.class;
        } else if (KDY_CONVECTION_HEATER.equals(modelType)) {
            return ConvectionHeaterActivity.class;
        } else if (KDY_OIL_HEATER.equals(modelType)) {
            return OilHeaterActivity.class;
        } else if (KDY_L_SKIRTING_LINE_HEATER.equals(modelType)|| KDY_T_SKIRTING_LINE_HEATER.equals(modelType)) {
            return SkirtingLineHeaterActivity.class;
        } else if (KDY_CENTRAL_HEATER.equals(modelType)) {
            return CentralHeatingActivity.class;
        }else if(KDY_CARBON_CRYSTAL_CONVECTION_NORMAL_HEATER.equals(modelType)||KDY_CARBON_CRYSTAL_CONVECTION_ATOMIZING_HEATER.equals(modelType)){
            return CarbonCrystalConvectionActivity.class;
        }else if(KDY_INTELLIGENT_FAN_DC.equals(modelType)){
            return FanDc30Activity.class;
        }else if(KDY_COOL_HEATER_CYCLE_FAN_DC.equals(modelType)){
            return CoolHeaterCycleFanActivity.class;
        }else if(ICX_BLACK_GLASS_HEATER.equals(modelType)){
            // This class is looked up by name at runtime through FlavorIcxUtils rather than
            // referenced directly, so the result depends on that helper.
            return FlavorIcxUtils.getClassForName("cc.lormerel.tuogan.BlackGlassHeaterActivity");
        }else if(TOWER_FAN.equals(modelType)){
            return TowerFanActivity.class;
        }else {
            return WallHangingHeaterActivity.class;
        }
    }
    public static boolean isCoolHeaterCycleFanDC(String modelType){
        return KDY_COOL_HEATER_CYCLE_FAN_DC.equals(modelType);
    }
    /**
     * 最大加热档位，未知型号返回 -1
     */
    public static int getMaxHeatLevel(String modelType) {
        // The intelligent DC fan, tower fan and ICX codes have no branch here and so yield -1. For
        // example, KDY_CONVECTION_HEATER yields 3 and KDY_CENTRAL_HEATER yields 1.
        if (KDY_N_WALL_HANGING_HEATER.equals(modelType)) {
            return MAX_HEAR_LEVEL_2;
        } else if (KDY_CONVECTION_HEATER.equals(modelType)) {
            return MAX_HEAR_LEVEL_3;
        } else if (KDY_OIL_HEATER.equals(modelType)) {
            return MAX_HEAR_LEVEL_3;
        } else if (KDY_L_SKIRTING_LINE_HEATER.equals(modelType)|| KDY_T_SKIRTING_LINE_HEATER.equals(modelType)) {
            return MAX_HEAR_LEVEL_3;
        } else if (KDY_CENTRAL_HEATER.equals(modelType)) {
            return MAX_HEAR_LEVEL_1;
        }else if(KDY_CARBON_CRYSTAL_CONVECTION_NORMAL_HEATER.equals(modelType)||KDY_CARBON_CRYSTAL_CONVECTION_ATOMIZING_HEATER.equals(modelType)){
            return MAX_HEAR_LEVEL_3;
        }else if(KDY_COOL_HEATER_CYCLE_FAN_DC.equals(modelType)){
            return MAX_HEAR_LEVEL_2;
        }else {
            return -1;
        }
    }
    /**
     * Unknown names return 0, which callers must treat as no icon. A null name throws
     * NullPointerException because a switch on a String dereferences it.
     */
    public static int getModelIcon(String modelName){
        switch (modelName){
            case "LORMEREL_LIVING_HEATER_XJ_KDY_QK_001":
                return R.drawable.app_images_try_out_wall_warmer;
            case "LORMEREL_LIVING_HEATER_XJ_KDY_QK_002":
                return R.drawable.app_images_try_out_convection_warmer;
            case "LORMEREL_LIVING_AIRPURIFIER_XJ_KDY_QK_003":
                return R.drawable.app_images_try_out_try_headspring;
            default:
                return 0;
        }
    }
    public static boolean isWallHeater(String modelType) {
        return KDY_N_WALL_HANGING_HEATER.equals(modelType);
    }
    /**
     * Covers the same three names; any other name returns null, and a null argument throws as in
     * getModelIcon.
     */
    public static String getModelName(String modelName){
        switch (modelName){
            case "LORMEREL_LIVING_HEATER_XJ_KDY_QK_001":
                return "KDY_WALL_HANGING_HEATER";
            case "LORMEREL_LIVING_HEATER_XJ_KDY_QK_002":
                return "KDY_CONVECTION_HEATER";
            case "LORMEREL_LIVING_AIRPURIFIER_XJ_KDY_QK_003":
                return "KDY_AIRPURIFIER";
            default:
                return null;
        }
    }
    /**
     * The three known names share the first brand, and every other non-null name gets the default
     * brand, so this never returns null.
     */
    public static String getModelBrand(String modelName){
        switch (modelName){
            case "LORMEREL_LIVING_HEATER_XJ_KDY_QK_001":
            case "LORMEREL_LIVING_HEATER_XJ_KDY_QK_002":
            case "LORMEREL_LIVING_AIRPURIFIER_XJ_KDY_QK_003":
                return "卡帝亚";
            default:
                return "小匠";
        }
    }
}
