package cc.lormerel.tuogan.bean.model;

/**
 * Command of a scene action or a timer. Each field is one device property, named as its JSON key
 * and null when the command does not set it. The fields are public because DeviceTabFragment reads
 * every declared field by reflection and casts it to BaseSceneActionBean, so no other field may
 * be declared here.
 */
public class Cmd {

    /**
     * The field names are the JSON keys and must stay as written, despite Java naming style.
     */
    public BaseSceneActionBean PowerSwitch;
    public BaseSceneActionBean HeatLevel;
    public BaseSceneActionBean HumidifierSwitch;
    public BaseSceneActionBean WorkMode;
    public BaseSceneActionBean ChildLockSwitch;
    public BaseSceneActionBean TargetTemperature;
    public BaseSceneActionBean ScreenSwitch;
    public BaseSceneActionBean SwingingSwitch;
    public BaseSceneActionBean TypeofWind;
    public BaseSceneActionBean SwingingMode;
    public BaseSceneActionBean IndicatorLightState;

    /**
     * The getters use the same names as SceneAction's, so some differ from the field they read.
     */
    public BaseSceneActionBean getSwitch() {
        // Pairs that differ: getSwitch reads PowerSwitch, getControlGear reads HeatLevel,
        // getSpraySwitch reads HumidifierSwitch, getSetTemperature reads TargetTemperature, and
        // getSwingingState reads SwingingSwitch.
        return PowerSwitch;
    }

    public BaseSceneActionBean getControlGear() {
        return HeatLevel;
    }

    public BaseSceneActionBean getSpraySwitch() {
        return HumidifierSwitch;
    }

    public BaseSceneActionBean getWorkMode() {
        return WorkMode;
    }

    public BaseSceneActionBean getChildLockSwitch() {
        return ChildLockSwitch;
    }

    public BaseSceneActionBean getSetTemperature() {
        return TargetTemperature;
    }

    public BaseSceneActionBean getScreenSwitch() {
        return ScreenSwitch;
    }

    public BaseSceneActionBean getSwingingState() {
        return SwingingSwitch;
    }

    public BaseSceneActionBean getTypeofWind() {
        return TypeofWind;
    }

    public BaseSceneActionBean getSwingingMode() {
        return SwingingMode;
    }

    public BaseSceneActionBean getIndicatorLightState() {
        return IndicatorLightState;
    }
}
