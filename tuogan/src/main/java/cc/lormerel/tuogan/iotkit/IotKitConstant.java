package cc.lormerel.tuogan.iotkit;

public @interface IotKitConstant {
    //开关
    String SWITCH = "PowerSwitch";
    //挡位
    String SPEED_GEAR = "SpeedGear";
    //模式
    String MODE = "Mode";
    //定时关机
    String TIMING_SHUTDOWN = "TimingShutdown";
    //风速
    String WIND_SPEED = "WindSpeed";
    //设置温度
    String SET_TEMPERATURE = "TargetTemperature";
    //摇摆状态
    String SWINGING_STATE = "SwingingSwitch";
    //摇摆模式
    String SWINGING_MODE = "SwingingMode";
    //灯状态
    String INDICATOR_LIGHT_STATE = "IndicatorLightState";
    //定时关机
    String TIME_SHUTDOWN = "TimeShutdown";
    //儿童锁
    String CHILD_LOCK_SWITCH = "ChildLockSwitch";
    //屏幕开关
    String SCREEN_SWITCH = "ScreenSwitch";
    //工作模式
    String WORK_MODE = "WorkMode";
    //控制档位
    String CONTROL_GEAR = "ControlGear";
    //功率
    String HEAT_LEVEL = "HeatLevel";
    //风类型
    String Type_Wind = "TypeofWind";
    //离线
    String OFFLINE = "offline";
    //在线
    String ONLINE = "online";
    //加湿器开关
    String Humidifier_Switch = "HumidifierSwitch";


}
