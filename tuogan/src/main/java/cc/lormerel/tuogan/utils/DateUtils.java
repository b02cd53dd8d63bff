/*
 * Formats dates as dotted year-month-day text and turns a birth date into a whole-year age string,
 * both as static helpers using the default locale and time zone.
 */
package cc.lormerel.tuogan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    public static String format(Date date) {
        return SDF.format(date);
    }

    public static String getAge(Date birthDay) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        Calendar now = Calendar.getInstance();
        int yearNow = now.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONTH);
        int years = yearNow - yearBirth;
        // A year is taken off until the birth month and day are reached: for a birth 24 years back
        // on the 10th of a month, the result is 23 on the 9th of that month and 24 from the 10th.
        if (monthNow > monthBirth || (monthNow == monthBirth && now.get(Calendar.DAY_OF_MONTH) >= cal.get(Calendar.DAY_OF_MONTH))) {
            return years + "";
        } else {
            return (years - 1) + "";
        }
    }
}
