/*
 * Plain holder for a device status reply: a string code, a description and a message wrap a
 * DataBean, whose fields each hold one property object from CommonBean plus the device uuid. Every
 * accessor passes values through unchanged, with no defaults. Any field missing from the reply
 * therefore reads as null, and callers must check before use, unlike the getters in the xjbean
 * classes that turn null into an empty string.
 */
package cc.lormerel.tuogan.net.sds.bean;

public class DeviceStatus {

    /**
     * The code is a String, so compare it with equals rather than as a number.
     */
    private String code;
    /**
     * Null when the reply has no payload; every DataBean getter is then out of reach.
     */
    private DataBean data;
    private String description;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each field keeps the capitalized spelling of its property name, except onlineState and uuid.
     * A mapper that fills fields by name matches these spellings exactly, so renaming a field
     * stops it from being filled.
     */
    public static class DataBean {

        private CommonBean.ChildLockSwitchBean ChildLockSwitch;
        private CommonBean.CirculationBean Circulation;
        private CommonBean.CurrentTemperatureBean CurrentTemperature;
        private CommonBean.ErrorCodeBean ErrorCode;
        private CommonBean.FixTimeBean FixTime;
        private CommonBean.WindBean Wind;
        /**
         * The PowerMode field holds a PowerStateBean, and its accessors follow the field name
         * rather than the type.
         */
        private CommonBean.PowerStateBean PowerMode;
        private CommonBean.SleepModeBean SleepMode;
        private CommonBean.SwitchBean Switch;
        private CommonBean.TargetTemperatureBean TargetTemperature;
        private CommonBean.WindSpeedBean WindSpeed;
        private CommonBean.WorkModeBean WorkMode;
        /**
         * Starts lower case, unlike the other property fields.
         */
        private CommonBean.OnlineStateBean onlineState;
        private String uuid;

        public CommonBean.FixTimeBean getFixTime() {
            return FixTime;
        }

        /**
         * The parameter starts in lower case, so the bare name FixTime refers to the field; where
         * the parameter and the field share a name, this. is required.
         */
        public void setFixTime(CommonBean.FixTimeBean fixTime) {
            FixTime = fixTime;
        }

        public CommonBean.WindBean getWind() {
            return Wind;
        }

        public void setWind(CommonBean.WindBean wind) {
            Wind = wind;
        }

        public CommonBean.CurrentTemperatureBean getCurrentTemperature() {
            return CurrentTemperature;
        }

        public void setCurrentTemperature(CommonBean.CurrentTemperatureBean currentTemperature) {
            CurrentTemperature = currentTemperature;
        }

        public CommonBean.PowerStateBean getPowerMode() {
            return PowerMode;
        }

        public void setPowerMode(CommonBean.PowerStateBean powerMode) {
            PowerMode = powerMode;
        }

        public CommonBean.WindSpeedBean getWindSpeed() {
            return WindSpeed;
        }

        public void setWindSpeed(CommonBean.WindSpeedBean windSpeed) {
            WindSpeed = windSpeed;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }


        public CommonBean.ChildLockSwitchBean getChildLockSwitch() {
            return ChildLockSwitch;
        }

        /**
         * Here the parameter shadows the field, so this. is what makes the assignment reach the
         * field.
         */
        public void setChildLockSwitch(CommonBean.ChildLockSwitchBean ChildLockSwitch) {
            this.ChildLockSwitch = ChildLockSwitch;
        }

        public CommonBean.SwitchBean getSwitch() {
            return Switch;
        }

        public void setSwitch(CommonBean.SwitchBean Switch) {
            this.Switch = Switch;
        }

        public CommonBean.SleepModeBean getSleepMode() {
            return SleepMode;
        }

        public void setSleepMode(CommonBean.SleepModeBean SleepMode) {
            this.SleepMode = SleepMode;
        }

        public CommonBean.TargetTemperatureBean getTargetTemperature() {
            return TargetTemperature;
        }

        public void setTargetTemperature(CommonBean.TargetTemperatureBean TargetTemperature) {
            this.TargetTemperature = TargetTemperature;
        }

        public CommonBean.ErrorCodeBean getErrorCode() {
            return ErrorCode;
        }

        public void setErrorCode(CommonBean.ErrorCodeBean ErrorCode) {
            this.ErrorCode = ErrorCode;
        }

        public CommonBean.WorkModeBean getWorkMode() {
            return WorkMode;
        }

        /**
         * The bare WorkMode refers to the field only because the parameter is spelled workMode.
         */
        public void setWorkMode(CommonBean.WorkModeBean workMode) {
            WorkMode = workMode;
        }

        public CommonBean.CirculationBean getCirculation() {
            return Circulation;
        }

        public void setCirculation(CommonBean.CirculationBean Circulation) {
            this.Circulation = Circulation;
        }

        /**
         * Returns the raw object, which may be null when the reply lacks an online state.
         */
        public CommonBean.OnlineStateBean getOnlineState() {
            return onlineState;
        }

        public void setOnlineState(CommonBean.OnlineStateBean onlineState) {
            this.onlineState = onlineState;
        }
    }
}
