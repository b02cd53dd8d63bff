/*
 * Status payload for a fan, carried as the params type of BaseDataModel. Each ParamsBean field
 * holds one property object, and the int getters parse that object's string value. When a property
 * is missing, WorkMode and SwingingMode read 1 and all the others read 0. A value that is not a
 * decimal integer makes Integer.parseInt throw NumberFormatException.
 */
package cc.lormerel.tuogan.net.sds.bean;

import cc.lormerel.tuogan.iotkit.model.BaseDataModel;
import cc.lormerel.tuogan.iotkit.model.BaseStatusBean;

public class FanDcStatusBean extends BaseDataModel<FanDcStatusBean.ParamsBean> {

    public static class ParamsBean {

        private CommonBean.IndicatorLightStateBean IndicatorLightState;
        private CommonBean.ModeBean Mode;
        private CommonBean.PowerStateBean PowerState;
        private CommonBean.SwitchBean PowerSwitch;
        private CommonBean.RemainingTimeBean RemainingTime;
        private CommonBean.ShutdownRemainingTimeBean ShutdownRemainingTime;
        private CommonBean.SpeedGearBean SpeedGear;
        private CommonBean.SwingingModeBean SwingingMode;
        private CommonBean.SwingingStateBean SwingingState;
        /**
         * Uses the same type as SwingingState but is a separate property with its own getter.
         */
        private CommonBean.SwingingStateBean SwingingSwitch;
        private CommonBean.TypeofWindBean TypeofWind;
        private CommonBean.WorkModeBean WorkMode;
        /**
         * A BaseStatusBean rather than a CommonBean type; its value is parsed the same way.
         */
        private BaseStatusBean WindSpeed;
        /**
         * Shares its type with ShutdownRemainingTime but is read on its own by getTimeShutdown.
         */
        private CommonBean.ShutdownRemainingTimeBean TimeShutdown;
        private CommonBean.OnlineStatusBean onlineStatus;

        public int getWorkMode() {
            // A value of "3" gives 3; an absent WorkMode gives 1, not 0.
            return WorkMode == null ? 1 : Integer.parseInt(WorkMode.getValue());
        }

        public int getSwingingMode() {
            return SwingingMode == null ? 1 : Integer.parseInt(SwingingMode.getValue());
        }

        /**
         * The only getter that returns the object itself rather than a parsed int.
         */
        public CommonBean.OnlineStatusBean getOnlineStatus() {
            return onlineStatus;
        }

        public int getSwitch() {
            // Reads the PowerSwitch field, not a field named Switch.
            return PowerSwitch == null ? 0 : Integer.parseInt(PowerSwitch.getValue());
        }

        public int getWindSpeed() {
            return WindSpeed == null ? 0 : Integer.parseInt(WindSpeed.getValue());
        }

        public int getPowerMode() {
            // Reads the PowerState field, despite its name.
            return PowerState == null ? 0 : Integer.parseInt(PowerState.getValue());
        }

        public int getSwingingStateSwitch() {
            // Reads SwingingState, while getSwingingSwitch reads SwingingSwitch.
            return SwingingState == null ? 0 : Integer.parseInt(SwingingState.getValue());
        }
        public int getSwingingSwitch() {
            return SwingingSwitch == null ? 0 : Integer.parseInt(SwingingSwitch.getValue());
        }
        public int getTypeofWind() {
            return TypeofWind == null ? 0 : Integer.parseInt(TypeofWind.getValue());
        }

        public int getSpeedGear() {
            return SpeedGear == null ? 0 : Integer.parseInt(SpeedGear.getValue());
        }

        public int getRemainingTime() {
            return RemainingTime == null ? 0 : Integer.parseInt(RemainingTime.getValue());
        }

        public int getIndicatorLightState() {
            return IndicatorLightState == null ? 0 : Integer.parseInt(IndicatorLightState.getValue());
        }

        public int getShutdownRemainingTime() {
            return ShutdownRemainingTime == null ? 0 : Integer.parseInt(ShutdownRemainingTime.getValue());
        }

        public int getTimeShutdown() {
            return TimeShutdown == null ? 0 : Integer.parseInt(TimeShutdown.getValue());
        }

        public int getMode() {
            return Mode == null ? 0 : Integer.parseInt(Mode.getValue());
        }
    }
}
