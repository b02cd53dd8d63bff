/*
 * Builds an hour wheel and a per-hour minute wheel bounded by the "min" and "max" seconds,
 * preselects "default", and returns the chosen duration in seconds through the callback.
 */
package com.lormerel.h5.picker;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.utils.H5DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountdownPicker extends Picker {

    CountdownPicker(Context context) {
        super(context);
    }

    /**
     * 倒计时选择器，以秒返回所选的时长
     */
    @Override
    public void pick(HashMap data, final XJJSCallbackInterface callback) {
        List<Integer> hours = new ArrayList<>();
        List<List<Integer>> minutes = new ArrayList<>();
        int min = getCountdown(String.valueOf(data.get("min")));
        // Seconds are split into whole hours and minutes, and leftover seconds are dropped. For
        // example, min 5430 gives hour 1, minute 30.
        int minHour = min / 3600;
        int minMinute = (min % 3600) / 60;
        // A minimum at minute 59 moves to the next hour, and -1 lets every minute of that hour
        // through the filter below. For example, 3540 seconds starts the wheel at 1 h 00 m.
        if (minMinute >= 59) {
            minHour++;
            minMinute = -1;
        }
        int maxHour;
        int maxMinute;
        int max = getCountdown(String.valueOf(data.get("max")));
        maxHour = max / 3600;
        maxMinute = (max % 3600) / 60;
        // max is capped at 86400 seconds, so maxHour can reach 24. With isNextDay false (it
        // defaults to true) the top becomes 23 h 59 m instead.
        if (maxHour == 24 && !H5DataUtils.getBool(data.get("isNextDay"), true)) {
            maxHour--;
            maxMinute = 59;
        }
        for (int hour = minHour; hour <= maxHour; hour++) {
            hours.add(hour);
            List<Integer> minuteList = new ArrayList<>();
            // Hour 24 offers only minute 0, so the longest choice is exactly 24 hours. Other hours
            // offer minutes 0 to 59, trimmed at the min and max ends.
            for (int minute = 0, cnt = hour == 24 ? 1 : 60; minute < cnt; minute++) {
                if (hour == minHour && minute < minMinute)
                    continue;
                if (hour == maxHour && minute > maxMinute)
                    continue;
                minuteList.add(minute);
            }
            minutes.add(minuteList);
        }
        // 查找数据
        int seconds = getCountdown(String.valueOf(data.get("default")));
        int defaultHour = seconds / 3600;
        int defaultMinute = (seconds % 3600) / 60;
        int option1 = 0;
        int option2 = 0;
        // If the default hour is not on the wheel, indexOf gives -1 and minutes.get(-1) throws
        // before option1 is set, so both positions stay 0.
        try {
            int hourIndex = hours.indexOf(defaultHour);
            option2 = minutes.get(hourIndex).indexOf(defaultMinute);
            option1 = hourIndex;
        } catch (Exception ignored) {
        }
        OptionsPickerBuilder builder =
                new OptionsPickerBuilder(
                        this.context,
                        (options1, options2, options3, v) -> {
                            HashMap<Object, Object> m;
                            // 返回的分别是三个级别的选中位置
                            int select = (hours.get(options1) * 3600) + (minutes.get(options1).get(options2) * 60);
                            m = new HashMap<>();
                            m.put("confirm", true);
                            m.put("select", select);
                            m.put("display", select);
                            callback.onFinished(m);
                        }).addOnCancelClickListener(v -> {
            HashMap<Object, Object> m = new HashMap<>();
            try {
                m.put("confirm", false);
                m.put("select", "");
                m.put("display", "");
                callback.onFinished(m);
            } catch (Exception e) {
                callback.onFinishedWithError(m,e);
            }
        })
                .setTitleText(String.valueOf(data.get("title")))
                .setSelectOptions(option1, option2);
        OptionsPickerView pv = builder.build();
        // 二级联动效果
        pv.setPicker(hours, minutes);
        pv.show();
    }

    /**
     * Parses whole seconds and caps them at 24 hours. A missing or non-numeric value, including
     * the text "null" from String.valueOf, yields 0.
     */
    private static int getCountdown(String data) {
        int s = 0;
        try {
            long m = Integer.parseInt(data);
            m = Math.min(m, 24 * 60 * 60);
            s = (int) m;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
