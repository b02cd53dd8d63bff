/*
 * Shows a date, time or date-time wheel limited to the "min".."max" range and starting at
 * "default". The choice comes back as Unix seconds in select, plus text formatted with the
 * displayFormat pattern. getDate reads each bound as either epoch seconds or a "today" expression.
 */
package com.lormerel.h5.picker;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.utils.H5DataUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DataTimePicker extends Picker {
    /**
     * Picker mode set by Picker.about: 1 is hours and minutes, 2 is year through minute, and any
     * other value is year, month and day.
     */
    private final int type;

    DataTimePicker(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * 时间-调起
     */
    @Override
    public void pick(HashMap<Object, Object> data, final XJJSCallbackInterface callback) {
        Date min = getDate(H5DataUtils.getString(data.get("min"), ""));
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTime(min);
        Date max = getDate(H5DataUtils.getString(data.get("max"), ""));
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTime(max);
        Date selectDate = getDate(H5DataUtils.getString(data.get("default"), ""));
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.setTime(selectDate);

        // The six flags switch the year, month, day, hour, minute and second columns in that
        // order. Seconds are never shown.
        boolean[] type;
        if (this.type == 1) {// 时分
            type = new boolean[]{false, false, false, true, true, false};
        } else if (this.type == 2) {// 年月日时分
            type = new boolean[]{true, true, true, true, true, false};
        } else {// 年月日
            type = new boolean[]{true, true, true, false, false, false};
        }

        final SimpleDateFormat format = new SimpleDateFormat(H5DataUtils.getString(data.get("displayFormat"), ""), Locale.getDefault());

        TimePickerBuilder builder = new TimePickerBuilder(this.context, (date, v) -> {
            HashMap<Object, Object> m = new HashMap<>();
            // Date.getTime is in milliseconds, so dividing by 1000 returns whole seconds, sent as
            // a string.
            m.put("select", String.valueOf(date.getTime() / 1000L));
            m.put("confirm", true);
            m.put("display", format.format(date));
            callback.onFinished(m);
        }).addOnCancelClickListener(v -> {
            HashMap<Object, Object> m = new HashMap<>();
            m.put("confirm", false);
            m.put("select", "");
            m.put("display", "");
            callback.onFinished(m);
        }).setTitleText(String.valueOf(data.get("title")))
                .setType(type).setRangDate(minCalendar, maxCalendar)
                .setDate(selectCalendar);

        builder.build().show();
    }

    /**
     * Accepts "today", "today+N" or "today-N" (N whole days), or a number of seconds since the
     * epoch. For example, "today-2" gives now minus 172800000 ms. Anything unparseable, including
     * null or empty, yields the current time.
     */
    private static Date getDate(String data) {
        data = data == null ? "" : data;
        Date now = new Date();
        try {
            if (data.startsWith("today")) {
                String value = data.substring(5).trim();
                if (value.length() == 0) {
                    now.setTime(System.currentTimeMillis());
                } else {
                    // Text after "today" that has no sign leaves the current time unchanged.
                    if (value.startsWith("+")) {
                        value = value.substring(1);
                        now.setTime(System.currentTimeMillis() +
                                Integer.parseInt(value) * 24L * 60 * 60 * 1000);
                    } else if (value.startsWith("-")) {
                        value = value.substring(1);
                        now.setTime(System.currentTimeMillis() -
                                Integer.parseInt(value) * 24L * 60 * 60 * 1000);
                    }
                }
            } else {
                long value = Long.parseLong(data);
                // Capping at Long.MAX_VALUE / 1000 keeps the conversion to milliseconds from
                // overflowing.
                value = Math.min(value, Long.MAX_VALUE / 1000);
                now.setTime(value * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return now;
    }
}
