/*
 * Carries one scene's settings as six SceneAction beans: switch, power mode, work mode, target
 * temperature, sleep mode and wind. Each field has a plain getter and setter with no checks, so a
 * setting never set stays null and each setter keeps the reference it is given.
 */
package cc.lormerel.tuogan.utils.model;

public class SceneSendAction {

    /**
     * Field names start with a capital letter, so the setters assign them without this; setSwitch
     * takes aSwitch because switch is a Java keyword.
     */
    private SceneAction.SwitchBean Switch;
    private SceneAction.PowerModeBean PowerMode;
    private SceneAction.WorkModeBean WorkMode;
    private SceneAction.TargetTemperatureBean TargetTemperature;
    private SceneAction.SleepModeBean SleepMode;
    private SceneAction.WindBean Wind;

    public SceneAction.SwitchBean getSwitch() {
        return Switch;
    }

    public void setSwitch(SceneAction.SwitchBean aSwitch) {
        Switch = aSwitch;
    }

    public SceneAction.PowerModeBean getPowerMode() {
        return PowerMode;
    }

    public void setPowerMode(SceneAction.PowerModeBean powerMode) {
        PowerMode = powerMode;
    }

    public SceneAction.WorkModeBean getWorkMode() {
        return WorkMode;
    }

    public void setWorkMode(SceneAction.WorkModeBean workMode) {
        WorkMode = workMode;
    }

    public SceneAction.TargetTemperatureBean getTargetTemperature() {
        return TargetTemperature;
    }

    public void setTargetTemperature(SceneAction.TargetTemperatureBean targetTemperature) {
        TargetTemperature = targetTemperature;
    }

    public SceneAction.SleepModeBean getSleepMode() {
        return SleepMode;
    }

    public void setSleepMode(SceneAction.SleepModeBean sleepMode) {
        SleepMode = sleepMode;
    }

    public SceneAction.WindBean getWind() {
        return Wind;
    }

    public void setWind(SceneAction.WindBean wind) {
        Wind = wind;
    }
}
