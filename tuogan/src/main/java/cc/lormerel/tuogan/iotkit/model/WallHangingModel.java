/*
 * Supplies ParamsBean as the payload type for BaseDataModel, so getParams returns the full set of
 * properties for the device. Most fields in ParamsBean are named after the property keys in
 * IotKitConstant, such as PowerSwitch, HeatLevel and TargetTemperature. Each field holds a small
 * bean that wraps one string value. Most getters return that bean as is, and it can be null. A few
 * getters unwrap the bean into a String or an int instead, each with its own default for when the
 * bean is absent.
 */
package cc.lormerel.tuogan.iotkit.model;

public class WallHangingModel extends BaseDataModel<WallHangingModel.ParamsBean> {

    /**
     * One nested bean per device property. Any of them can be null when that property is absent.
     */
    public static class ParamsBean {

        @Override
        public String toString() {
            // The nested beans do not override toString, so this output shows their object
            // identities rather than their values.
            return "ParamsBean{" +
                    "onlineStatus=" + onlineStatus +
                    ", _ClientPid=" + _ClientPid +
                    ", PowerSwitch=" + PowerSwitch +
                    ", HeatLevel=" + HeatLevel +
                    ", SwingingSwitch=" + SwingingSwitch +
                    ", WorkMode=" + WorkMode +
                    ", TimingShutdown=" + TimingShutdown +
                    ", TargetTemperature=" + TargetTemperature +
                    ", CurrentTemperature=" + CurrentTemperature +
                    ", ScreenSwitch=" + ScreenSwitch +
                    ", ChildLockSwitch=" + ChildLockSwitch +
                    ", Humidity=" + Humidity +
                    ", CurrentPower=" + CurrentPower +
                    ", HumidifierSwitch=" + HumidifierSwitch +
                    '}';
        }

        private OnlineStatusBean onlineStatus;
        private ClientPidBean _ClientPid;
        private SwitchBean PowerSwitch;
        /**
         * The HeatLevel field is read and written through getControlGear and setControlGear, whose
         * names differ from the field.
         */
        private ControlGearBean HeatLevel;
        private SwingingStateBean SwingingSwitch;
        private WorkModeBean WorkMode;
        private TimingShutdownBean TimingShutdown;
        private SetTemperatureBean TargetTemperature;
        private CurrentTemperatureBean CurrentTemperature;
        private ScreenSwitchBean ScreenSwitch;
        private ChildLockSwitchBean ChildLockSwitch;
        private HumidityBean Humidity;
        private CurrentPowerBean CurrentPower;
        /**
         * The HumidifierSwitch property is stored in a SpraySwitchBean.
         */
        private SpraySwitchBean HumidifierSwitch;


        /**
         * Returns 0 when the bean is absent. Otherwise it parses the value as a float and
         * truncates toward zero, so "12.7" gives 12. An empty value reaches Float.parseFloat as ""
         * and throws NumberFormatException.
         */
        public int getCurrentPower() {
            return CurrentPower == null ? 0 : (int) Float.parseFloat(CurrentPower.getValue());
        }

        public SpraySwitchBean getHumidifierSwitch() {
            return HumidifierSwitch;
        }


        public HumidityBean getHumidity() {
            return Humidity;
        }

        /**
         * Unlike most getters here, this one unwraps the value and returns "" when the bean is
         * absent.
         */
        public String getOnlineStatus() {
            return onlineStatus != null ? onlineStatus.getValue() : "";
        }

        public void setOnlineStatus(OnlineStatusBean onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public ClientPidBean get_ClientPid() {
            return _ClientPid;
        }

        public void set_ClientPid(ClientPidBean _ClientPid) {
            this._ClientPid = _ClientPid;
        }

        /**
         * Returns the PowerSwitch bean, which may be null.
         */
        public SwitchBean getSwitch() {
            return PowerSwitch;
        }

        public void setSwitch(SwitchBean PowerSwitch) {
            this.PowerSwitch = PowerSwitch;
        }

        public ControlGearBean getControlGear() {
            return HeatLevel;
        }

        public void setControlGear(ControlGearBean HeatLevel) {
            this.HeatLevel = HeatLevel;
        }

        public SwingingStateBean getSwingingState() {
            return SwingingSwitch;
        }

        public void setSwingingState(SwingingStateBean SwingingSwitch) {
            this.SwingingSwitch = SwingingSwitch;
        }

        public WorkModeBean getWorkMode() {
            return WorkMode;
        }

        public void setWorkMode(WorkModeBean WorkMode) {
            this.WorkMode = WorkMode;
        }

        public TimingShutdownBean getTimingShutdown() {
            return TimingShutdown;
        }

        public void setTimingShutdown(TimingShutdownBean TimingShutdown) {
            this.TimingShutdown = TimingShutdown;
        }

        /**
         * Returns 10 when the bean is absent. "25.5" gives 25. A present bean with an empty value
         * throws NumberFormatException.
         */
        public int getSetTemperature() {
            if (TargetTemperature != null) {
                return (int) Float.parseFloat(TargetTemperature.getValue());
            }
            return 10;
        }

        /**
         * The setter takes the bean, but the matching getter returns a parsed int.
         */
        public void setSetTemperature(SetTemperatureBean TargetTemperature) {
            this.TargetTemperature = TargetTemperature;
        }

        /**
         * No parsing happens here, so the caller must handle a null bean and the raw text.
         */
        public CurrentTemperatureBean getCurrentTemperature() {
            return CurrentTemperature;
        }

        public void setCurrentTemperature(CurrentTemperatureBean CurrentTemperature) {
            this.CurrentTemperature = CurrentTemperature;
        }

        public ScreenSwitchBean getScreenSwitch() {
            return ScreenSwitch;
        }

        public void setScreenSwitch(ScreenSwitchBean ScreenSwitch) {
            this.ScreenSwitch = ScreenSwitch;
        }

        /**
         * ChildLockSwitch has a getter but no setter.
         */
        public ChildLockSwitchBean getChildLockSwitch() {
            return ChildLockSwitch;
        }




        /**
         * Each nested bean class from here on has the same shape: one string value, with getValue
         * turning null into "".
         */
        public static class CurrentPowerBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        /**
         * Used as the type of the HumidifierSwitch field.
         */
        public static class SpraySwitchBean {

            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        public static class HumidityBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        public static class ChildLockSwitchBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        public static class ScreenSwitchBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        public static class CurrentTemperatureBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        /**
         * Backs TargetTemperature. getSetTemperature parses its value.
         */
        public static class SetTemperatureBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        public static class TimingShutdownBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        public static class WorkModeBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        public static class SwingingStateBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        /**
         * Backs the HeatLevel field.
         */
        public static class ControlGearBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        /**
         * Backs the PowerSwitch field.
         */
        public static class SwitchBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        public static class ClientPidBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }

        /**
         * Backs onlineStatus. getOnlineStatus unwraps its value.
         */
        public static class OnlineStatusBean {
            private String value;

            public String getValue() {
                return value == null ? "" : value;
            }
        }
    }
}
