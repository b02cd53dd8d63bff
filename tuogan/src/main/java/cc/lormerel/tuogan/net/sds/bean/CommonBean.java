/*
 * Groups one empty subclass of BaseStatusBean per device status property; the classes differ only
 * by name, so each holds exactly the data that BaseStatusBean defines.
 */
package cc.lormerel.tuogan.net.sds.bean;

import cc.lormerel.tuogan.iotkit.model.BaseStatusBean;

/**
 * Property beans of the device status. Each one is a JSON object {"value": "..."}; the value and
 * getValue() come from BaseStatusBean, so getValue() returns "" when the value is absent.
 */
public class CommonBean {

    /**
     * Adding a property means adding another empty subclass here; no member is needed because
     * BaseStatusBean carries the value.
     */
    public static class ChildLockSwitchBean extends BaseStatusBean {
    }

    public static class CirculationBean extends BaseStatusBean {
    }

    public static class CurrentTemperatureBean extends BaseStatusBean {
    }

    public static class ErrorCodeBean extends BaseStatusBean {
    }

    public static class FixTimeBean extends BaseStatusBean {
    }

    public static class IndicatorLightStateBean extends BaseStatusBean {
    }

    public static class ModeBean extends BaseStatusBean {
    }

    /**
     * OnlineStateBean and OnlineStatusBean are separate types with the same content, so neither
     * can be assigned to the other.
     */
    public static class OnlineStateBean extends BaseStatusBean {
    }

    public static class OnlineStatusBean extends BaseStatusBean {
    }

    public static class PowerStateBean extends BaseStatusBean {
    }

    public static class RemainingTimeBean extends BaseStatusBean {
    }

    public static class ShutdownRemainingTimeBean extends BaseStatusBean {
    }

    public static class SleepModeBean extends BaseStatusBean {
    }

    public static class SpeedGearBean extends BaseStatusBean {
    }

    public static class SwingingModeBean extends BaseStatusBean {
    }

    public static class SwingingStateBean extends BaseStatusBean {
    }

    public static class SwitchBean extends BaseStatusBean {
    }

    public static class TargetTemperatureBean extends BaseStatusBean {
    }

    public static class TypeofWindBean extends BaseStatusBean {
    }

    /**
     * WindBean, WindSpeedBean and TypeofWindBean likewise add nothing; their content is the same
     * but their types are distinct.
     */
    public static class WindBean extends BaseStatusBean {
    }

    public static class WindSpeedBean extends BaseStatusBean {
    }

    public static class WorkModeBean extends BaseStatusBean {
    }
}
