/*
 * Wraps one Device and turns single property/value pairs into commands sent through the
 * IotKitMqttManager singleton. sendCommand puts the property key and the stringified value into a
 * one-entry map and hands it on with the caller's callback. sendPowerMode first converts a 0-based
 * power mode into a heat level of 0..3 and then sends it through sendCommand. The static arrays
 * hold display labels and drawable ids for the UI.
 */
package cc.lormerel.tuogan.iotkit;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.iotkit.mqtt.IotKitActionCallback;
import cc.lormerel.iotkit.mqtt.IotKitMqttManager;
import cc.lormerel.tuogan.R;

import java.util.HashMap;

public class IotKitCommand {

    public static final String[] CONTROL_GEAR_TEXT_LIST = {"待机", "低档", "中档", "高档"};
    public static final String[] CONTROL_TYPE_WIND_LIST = {"正常风", "睡眠风", "自然风"};
    public static final String[] CONTROL_DC_WORK_MODE_LIST = {"低热模式", "高热模式", "风扇模式"};
    public static final String[] WALL_CONTROL_GEAR_TEXT_LIST = {"风扇档", "低热档", "高热档"};
    public static final String[] ICX_WORK_MODE_BLACK_HEATER = {"防霜模式", "节能模式", "经济模式", "舒适模式"};

    /**
     * Both this array and CONTROL_GEAR_TEXT_LIST have four entries, so any level 0..3 that
     * sendPowerMode produces can index either one.
     */
    public static final int[] CONTROL_GEAR_ICON_LIST = {R.drawable.app_images_device_convection_gears_zero,
            R.drawable.app_images_device_convection_gears_low,
            R.drawable.app_images_device_convection_gears_middle,
            R.drawable.app_images_device_convection_gears_high};

    /**
     * Every command goes to this device. It is set once in the constructor and never replaced.
     */
    private final Device mDevice;

    public IotKitCommand(Device device) {
        mDevice = device;
    }

    /**
     * 发送命令
     *
     * @param action   命令对应的字段
     * @param value    命令对应的值
     * @param callback 命令回调
     */
    public void sendCommand(@IotKitConstant String action, Object value, IotKitActionCallback callback) {
        // Capacity 1 because the map always holds exactly one pair.
        HashMap<String, String> map = new HashMap<>(1);
        // String.valueOf turns 3 into "3" and a null value into the text "null".
        map.put(action, String.valueOf(value));
        IotKitMqttManager.getInstance().sendCmd(mDevice, map, callback);
    }

    /**
     * @return 获取当前设备
     */
    public Device getDevice() {
        return mDevice;
    }

    /**
     * 设置功率
     *
     * @param powerMode 功率模式
     */
    public void sendPowerMode(int powerMode) {
        //0、1、2 对应 低档、中档、高档，其他值为待机
        int level = 2;
        // For 0..2 the level is powerMode + 1, so 1 gives 2. Any other input, such as -1 or 5,
        // gives 0.
        switch (powerMode) {
            case 0:
                level = 1;
                break;
            case 1:
                level = 2;
                break;
            case 2:
                level = 3;
                break;
            default:
                level = 0;
        }
        // A null callback means the result of this send is not observed here.
        sendCommand(IotKitConstant.HEAT_LEVEL, level, null);
    }

}
