/*
 * Holds one scene action: ids for the action, its scene, device and product, plus a command object
 * whose slots are filled through typed setters. Each feature getter and setter reads or writes a
 * field of the shared mCmdObj rather than a field of its own. Replacing that object through setCmd
 * or setCmdObj therefore swaps all feature values at once. The empty nested subclasses only make
 * each setter accept one feature type, while the getters hand back the common base type.
 */
package cc.lormerel.tuogan.bean.model;

public class SceneAction {
    private int id;
    private int scene_id;
    private String cmd;
    private String device_id;
    private String product_key;
    /**
     * Created eagerly so the feature getters and setters work on a fresh action; passing null to
     * setCmd or setCmdObj would make every later feature access throw a NullPointerException.
     */
    private Cmd mCmdObj = new Cmd();
    
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getSceneId() {
        return scene_id;
    }

    public void setSceneId(int scene_id) {
        this.scene_id = scene_id;
    }

    /**
     * Returns the raw command text field, which is separate from mCmdObj; values set through the
     * typed setters do not change this string.
     */
    public String getCmdStr() {
        return cmd;
    }

    public Cmd getCmd() {
        return mCmdObj;
    }

    /**
     * Same effect as setCmd: both replace the whole command object.
     */
    public void setCmdObj(Cmd cmdObj) {
        this.mCmdObj = cmdObj;
    }

    public void setCmd(Cmd cmd) {
        this.mCmdObj = cmd;
    }

    /**
     * A null id is mapped to an empty string, so callers never get null here; getProductKey does
     * the same.
     */
    public String getDeviceId() {
        return device_id == null ? "" : device_id;
    }

    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    public void setProductKey(String productKey) {
        this.product_key = productKey;
    }

    public String getProductKey() {
        return product_key == null ? "" : product_key;
    }



    /**
     * PowerSwitch	否	integer	电源开关 0：关闭 1：开启
     * ScreenSwitch	否	integer	显示屏开关 0：关闭 1：开启
     * HeatLevel	否	integer	加热档位 0：关闭 1：小档 2-大档
     */
    public BaseSceneActionBean getSwitch() {
        return mCmdObj.PowerSwitch;
    }

    /**
     * Writes the PowerSwitch slot. Likewise getControlGear and setControlGear map to HeatLevel,
     * and the spray pair maps to HumidifierSwitch.
     */
    public void setSwitch(SwitchBean aSwitchBean) {
        mCmdObj.PowerSwitch = aSwitchBean;
    }

    public static class SwitchBean extends BaseSceneActionBean{
    }

    public BaseSceneActionBean getControlGear() {
        return mCmdObj.HeatLevel;
    }

    public void setControlGear(ControlGearBean controlGearBean) {
        mCmdObj.HeatLevel = controlGearBean;
    }

    public static class ControlGearBean extends BaseSceneActionBean{
    }


    public BaseSceneActionBean getSpraySwitch() {
        return mCmdObj.HumidifierSwitch;
    }

    public void setSpraySwitch(SpraySwitchBean spraySwitchBean) {
        mCmdObj.HumidifierSwitch = spraySwitchBean;
    }

    public static class SpraySwitchBean extends BaseSceneActionBean{
    }


    public BaseSceneActionBean getWorkMode() {
        return mCmdObj.WorkMode;
    }

    public void setWorkMode(WorkModeBean workModeBean) {
        mCmdObj.WorkMode = workModeBean;
    }

    public static class WorkModeBean extends BaseSceneActionBean{
    }


    public BaseSceneActionBean getChildLockSwitch() {
        return mCmdObj.ChildLockSwitch;
    }

    public void setChildLockSwitch(ChildLockSwitchBean childLockSwitchBean) {
        mCmdObj.ChildLockSwitch = childLockSwitchBean;
    }

    public static class ChildLockSwitchBean extends BaseSceneActionBean{
    }


    public BaseSceneActionBean getSetTemperature() {
        return mCmdObj.TargetTemperature;
    }

    public void setSetTemperature(SetTemperatureBean setTemperatureBean) {
        mCmdObj.TargetTemperature = setTemperatureBean;
    }

    public static class SetTemperatureBean extends BaseSceneActionBean{
    }

    public BaseSceneActionBean getScreenSwitch() {
        return mCmdObj.ScreenSwitch;
    }

    public void setScreenSwitch(ScreenSwitchBean screenSwitchBean) {
        mCmdObj.ScreenSwitch = screenSwitchBean;
    }

    public static class ScreenSwitchBean extends BaseSceneActionBean{
    }


    public BaseSceneActionBean getSwingingState() {
        return mCmdObj.SwingingSwitch;
    }

    /**
     * Writes SwingingSwitch. The overload further down with the same name writes
     * IndicatorLightState instead, and Java picks between them by the argument's static type.
     */
    public void setSwingingState(SwingingStateBean swingingStateBean) {
        mCmdObj.SwingingSwitch = swingingStateBean;
    }

    public static class SwingingStateBean extends BaseSceneActionBean{
    }


    public BaseSceneActionBean getTypeofWind() {
        return mCmdObj.TypeofWind;
    }

    public void setTypeofWind(TypeofWindBean typeofWindBean) {
        mCmdObj.TypeofWind = typeofWindBean;
    }

    public static class TypeofWindBean extends BaseSceneActionBean{
    }


    public BaseSceneActionBean getSwingingMode() {
        return mCmdObj.SwingingMode;
    }

    public void setSwingingMode(SwingingModeBean swingingModeBean) {
        mCmdObj.SwingingMode = swingingModeBean;
    }

    public static class SwingingModeBean extends BaseSceneActionBean{
    }


    public BaseSceneActionBean getIndicatorLightState() {
        return mCmdObj.IndicatorLightState;
    }

    /**
     * Overload of setSwingingState that targets the indicator light slot; passing an
     * IndicatorLightStateBean here leaves SwingingSwitch unchanged.
     */
    public void setSwingingState(IndicatorLightStateBean indicatorLightStateBean) {
        mCmdObj.IndicatorLightState = indicatorLightStateBean;
    }

    public static class IndicatorLightStateBean extends BaseSceneActionBean{
    }
}
