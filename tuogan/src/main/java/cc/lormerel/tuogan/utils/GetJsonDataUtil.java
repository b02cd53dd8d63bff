/*
 * Builds a readable summary of a device command and pulls time and weekday text out of cron-style
 * strings, and also reads a text asset into one string. parseCmd appends one label per present
 * field, picking label tables by device model, then trims the final separator. The cron helpers
 * split on single spaces and read fields by position: minute at index 1, hour at 2, weekday list
 * at 5.
 */
package cc.lormerel.tuogan.utils;

import android.content.Context;
import android.content.res.AssetManager;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.bean.model.Cmd;
import cc.lormerel.tuogan.feature.device.CentralHeatingActivity;
import cc.lormerel.tuogan.feature.device.fixedTime.FixedTimeInfoActivity;
import cc.lormerel.tuogan.iotkit.IotKitCommand;
import cc.lormerel.tuogan.utils.model.DeviceModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    /**
     * 将模型值转换成文字
     */
    public static String parseCmd(Cmd cmd, String model) {
        // Each present field adds its label plus a '|' separator, so the order of the blocks below
        // fixes the order in the summary.
        String s = "";
        if (cmd.getSetTemperature() != null) s += cmd.getSetTemperature().getValue() + "℃|";
        if (cmd.getControlGear() != null) {
            if (DeviceModel.isWallHeater(model)) {
                // Wall heaters use their own gear label table, indexed by the parsed gear value as
                // it stands.
                s += IotKitCommand.WALL_CONTROL_GEAR_TEXT_LIST[Integer.parseInt(cmd.getControlGear().getValue())] + "|";
            } else {
                s += IotKitCommand.CONTROL_GEAR_TEXT_LIST[Integer.parseInt(cmd.getControlGear().getValue())] + "|";
            }
        }
        if (cmd.getScreenSwitch() != null) {
            String offString = MainApplication.getInstance().getString(R.string.device_screen_off);
            String onString = MainApplication.getInstance().getString(R.string.device_screen_on);
            s += (cmd.getScreenSwitch().getValue().equals("1") ? onString : offString) + "|";
        }
        if (cmd.getIndicatorLightState() != null) {
            // The indicator light reuses the screen on/off strings, so both fields read the same
            // in the summary.
            String offString = MainApplication.getInstance().getString(R.string.device_screen_off);
            String onString = MainApplication.getInstance().getString(R.string.device_screen_on);
            s += (cmd.getIndicatorLightState().getValue().equals("1") ? onString : offString) + "|";
        }
        if (cmd.getSwingingMode() != null) {
            int swingingMode = Integer.parseInt(cmd.getSwingingMode().getValue());
            // Swing mode acts as flags: 1 adds vertical, 2 horizontal, 3 both, and any other value
            // adds nothing.
            if (swingingMode == 1 || swingingMode == 3) {
                s += "上下摇摆|";
            }
            if (swingingMode == 2 || swingingMode == 3) {
                s += "左右摇摆|";
            }
        }
        if (cmd.getWorkMode() != null) {
            int value = Integer.parseInt(cmd.getWorkMode().getValue());
            // The fixed work-mode tables start at value 1, so the index is value minus one; for
            // example, value 7 on a central heater gives index 6, which is reset to 0.
            int index = value - 1;
            if (DeviceModel.KDY_CENTRAL_HEATER.equals(model)) {
                if (index < 0 || index > 5) index = 0;
                s += CentralHeatingActivity.CENTRAL_WORK_MODE[index] + "|";
            } else if (DeviceModel.KDY_COOL_HEATER_CYCLE_FAN_DC.equals(model)) {
                if (index < 0 || index > 2) index = 0;
                s += IotKitCommand.CONTROL_DC_WORK_MODE_LIST[index] + "|";
            } else if (FlavorIcxUtils.isIcxBlackHeater(model)) {
                String[] modes = MainApplication.getInstance().getResources().getStringArray(R.array.black_heater_work_modes);
                // The black heater array is indexed by the raw value, not value minus one, and
                // values outside the array fall back to entry 0.
                if (value < 0 || value >= modes.length) value = 0;
                s += modes[value] + "|";
            } else {
                // Other models treat work mode as a switch, where only "1" means on.
                s += (cmd.getWorkMode().getValue().equals("1") ? "智能开" : "智能关") + "|";
            }
        }
        if (cmd.getSwingingState() != null) {
            s += (cmd.getSwingingState().getValue().equals("1") ? "摆风开" : "摆风关") + "|";
        }
        if (cmd.getTypeofWind() != null) {
            int value = Integer.parseInt(cmd.getTypeofWind().getValue());
            // A wind type of 0 to 2 indexes the table directly, and anything else shows entry 0.
            if (value < 0 || value > 2) value = 0;
            s += IotKitCommand.CONTROL_TYPE_WIND_LIST[value] + "|";
        }
        if (cmd.getSpraySwitch() != null) {
            s += (cmd.getSpraySwitch().getValue().equals("1") ? "加湿开" : "加湿关") + "|";
        }
        if (cmd.getChildLockSwitch() != null) {
            s += (cmd.getChildLockSwitch().getValue().equals("1") ? "童锁开" : "童锁关") + "|";
        }

        // Drops the trailing '|'; when no field was present, s is empty and is returned unchanged.
        return s.length() > 1 ? s.substring(0, s.length() - 1) : s;
    }

    public static String parseCron2Time(String cron) {
        String[] split = cron.split(" ");
        // Takes the hour from index 2 and the minute from index 1, so "0 30 8 * * 1" gives "8:30"
        // with no zero padding.
        return split[2] + ":" + split[1];
    }

    /**
     * Lines are joined without newlines; on a read failure the trace is printed and whatever was
     * read so far is returned, which is empty if the asset could not be opened.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 将0-**转换为对应星期
     */
    public static String parseCron2Week(String cron) {
        String[] split = cron.split(" ");
        // The sixth field holds the weekday list, so shorter strings give empty text.
        if (split.length < 6) {
            return "";
        }
        String[] weekText = split[5].split(",");
        // Any seven listed entries count as every day, whatever their values.
        if (weekText.length == 7) {
            return "每天";
        } else {
            StringBuilder temp = new StringBuilder();
            if ("*".equals(split[5])) {
                return "每天";
            }
            try {
                for (String s : weekText) {
                    // Days are numbered from 1, so "1,3" maps to weekArray entries 0 and 2 joined
                    // by a comma; a non-number or an out-of-range day ends in the catch and gives
                    // empty text.
                    temp.append(FixedTimeInfoActivity.weekArray[Integer.parseInt(s) - 1]).append(",");
                }
                return temp.substring(0, temp.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }


    }
}
